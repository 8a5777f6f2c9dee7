/*
 * Connects FragmentFour's fields and click handler to its inflated layout. The constructor looks
 * up each required view, casts it into the matching fragment field and gives eight views a
 * debouncing listener that forwards to onViewClicked. unbind reverses this in one pass: it nulls
 * the fields, detaches every listener and then lets the base class finish, and it refuses a second
 * call.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class FragmentFour_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind, which also serves as the already-unbound flag.
   */
  private FragmentFour target;

  /**
   * Each clicked view is kept here so unbind can detach its listener; favorite and service are
   * reachable only through these references, with no field on the fragment.
   */
  private View view2131296626;

  private View view2131296560;

  private View view2131296657;

  private View view2131296739;

  private View view2131296340;

  private View view2131296323;

  private View view2131296401;

  private View view2131296625;

  @UiThread
  public FragmentFour_ViewBinding(final FragmentFour target, View source) {
    // The base binding runs first so inherited fields are set before this class fills its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", Button.class);
    view2131296626 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-loop post, so a quick second tap on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonelog, "field 'phonelog' and method 'onViewClicked'");
    target.phonelog = Utils.castView(view, R.id.phonelog, "field 'phonelog'", SimpleDraweeView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statename, "field 'statename' and method 'onViewClicked'");
    target.statename = Utils.castView(view, R.id.statename, "field 'statename'", TextView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionmess, "field 'versionmess' and method 'onViewClicked'");
    target.versionmess = Utils.castView(view, R.id.versionmess, "field 'versionmess'", Button.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clearnum is only displayed, so it gets a field but no listener.
    target.clearnum = Utils.findRequiredViewAsType(source, R.id.clearnum, "field 'clearnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_info_logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.btn_user_info_logout, "field 'logout'", Button.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // favorite and service only route clicks; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.favorite, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'onViewClicked'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentFour target = this.target;
    // Calling unbind a second time fails here instead of hitting the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be released even if the fragment outlives
    // them.
    target.setting = null;
    target.phonelog = null;
    target.statename = null;
    target.versionmess = null;
    target.clear = null;
    target.clearnum = null;
    target.logout = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous classes.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
