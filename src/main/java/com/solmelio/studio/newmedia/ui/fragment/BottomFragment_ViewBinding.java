/*
 * Connects BottomFragment's annotated fields and handlers to the views in its inflated layout. The
 * constructor finds each required view by id, casts it and stores it in the fragment. The edit,
 * share and comment views get click listeners that call onClick, and the checkbox gets a change
 * listener that calls onCheckedChanged. References to the listened views are kept so unbind can
 * detach those listeners, clear the fragment fields and then let the base binding clean up.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

public class BottomFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BottomFragment target;

  private View detailBottomBarEditView;
  private View detailBottomBarShareView;
  private View detailBottomBarCollectionView;
  private View detailBottomBarCommentView;

  /**
   * Calls super first so the base fragment's bindings exist before this class adds its own.
   */
  @UiThread
  public BottomFragment_ViewBinding(final BottomFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description text only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.detail_bottom_bar_edit, "field 'detailBottomBarEdit' and method 'onClick'");
    target.detailBottomBarEdit = Utils.castView(view, R.id.detail_bottom_bar_edit, "field 'detailBottomBarEdit'", TextView.class);
    detailBottomBarEditView = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps do not
    // open several dialogs or shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bottom_bar_share, "field 'detailBottomBarShare' and method 'onClick'");
    target.detailBottomBarShare = Utils.castView(view, R.id.detail_bottom_bar_share, "field 'detailBottomBarShare'", ImageView.class);
    detailBottomBarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bottom_bar_collection, "field 'detailBottomBarCollection' and method 'onCheckedChanged'");
    target.detailBottomBarCollection = Utils.castView(view, R.id.detail_bottom_bar_collection, "field 'detailBottomBarCollection'", CheckBox.class);
    detailBottomBarCollectionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.detail_bottom_bar_num, "field 'commentNum'", TextView.class);
    target.accessibility = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar_accessibility, "field 'accessibility'", RelativeLayout.class);
    target.messages = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messages'", RoundMessageView.class);
    // The comment icon gets only a click listener and no fragment field.
    view = Utils.findRequiredView(source, R.id.detail_bottom_bar_comment, "method 'onClick'");
    detailBottomBarCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailBottomBarEdit = null;
    target.detailBottomBarShare = null;
    target.detailBottomBarCollection = null;
    target.commentNum = null;
    target.accessibility = null;
    target.messages = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    detailBottomBarEditView.setOnClickListener(null);
    detailBottomBarEditView = null;
    detailBottomBarShareView.setOnClickListener(null);
    detailBottomBarShareView = null;
    ((CompoundButton) detailBottomBarCollectionView).setOnCheckedChangeListener(null);
    detailBottomBarCollectionView = null;
    detailBottomBarCommentView.setOnClickListener(null);
    detailBottomBarCommentView = null;

    super.unbind();
  }
}
