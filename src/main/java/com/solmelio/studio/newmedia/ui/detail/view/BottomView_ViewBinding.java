/*
 * Connects BottomView to its inflated layout. Each id is looked up, cast to the field's type and
 * stored in the target, and clickable views get listeners that forward to target.onClick or
 * target.onCheckedChanged. Every view that carries a listener is also kept here, so unbind can
 * detach it. A missing id or a wrong type throws while the binding is built, with the quoted field
 * or method name in the message. unbind clears the target's fields and listeners and may run only
 * once.
 */
package com.solmelio.studio.newmedia.ui.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

public class BottomView_ViewBinding implements Unbinder {
  private BottomView target;

  private View detailBottomBarEditView;
  private View detailBottomBarShareView;
  private View detailBottomBarCollectionView;
  private View detailBottomBarCommentView;
  private View sendSmsView;
  private View textCancelView;

  @UiThread
  public BottomView_ViewBinding(BottomView target) {
    // Uses the target itself as the view to search, which matches BottomView binding with
    // ButterKnife.bind(this).
    this(target, target);
  }

  @UiThread
  public BottomView_ViewBinding(final BottomView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.detail_bottom_bar_edit, "field 'detailBottomBarEdit' and method 'onClick'");
    target.detailBottomBarEdit = Utils.castView(view, R.id.detail_bottom_bar_edit, "field 'detailBottomBarEdit'", TextView.class);
    detailBottomBarEditView = view;
    // The debouncing listener ignores a further click until the first has been handled, so fast
    // double taps do not send twice.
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
    // The checkbox gets a plain checked-change listener rather than a debouncing one. Every
    // change, including setChecked called from code, therefore reaches onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.detail_bottom_bar_collection, "field 'detailBottomBarCollection' and method 'onCheckedChanged'");
    target.detailBottomBarCollection = Utils.castView(view, R.id.detail_bottom_bar_collection, "field 'detailBottomBarCollection'", CheckBox.class);
    detailBottomBarCollectionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // These views have no listeners, so only the field is set and nothing is kept for unbind.
    target.input = Utils.findRequiredViewAsType(source, R.id.input_sms, "field 'input'", MaterialEditText.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.detail_bottom_bar_num, "field 'commentNum'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.detailview = Utils.findRequiredViewAsType(source, R.id.detailview, "field 'detailview'", RelativeLayout.class);
    target.messages = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messages'", RoundMessageView.class);
    // The comment, send and cancel views have listeners but no field on the target, so only these
    // local references keep them for unbind.
    view = Utils.findRequiredView(source, R.id.detail_bottom_bar_comment, "method 'onClick'");
    detailBottomBarCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_sms, "method 'onClick'");
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomView target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in BottomView throws NullPointerException.
    target.detailBottomBarEdit = null;
    target.detailBottomBarShare = null;
    target.detailBottomBarCollection = null;
    target.input = null;
    target.commentNum = null;
    target.bottom = null;
    target.detailview = null;
    target.messages = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // target.
    detailBottomBarEditView.setOnClickListener(null);
    detailBottomBarEditView = null;
    detailBottomBarShareView.setOnClickListener(null);
    detailBottomBarShareView = null;
    ((CompoundButton) detailBottomBarCollectionView).setOnCheckedChangeListener(null);
    detailBottomBarCollectionView = null;
    detailBottomBarCommentView.setOnClickListener(null);
    detailBottomBarCommentView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;
  }
}
