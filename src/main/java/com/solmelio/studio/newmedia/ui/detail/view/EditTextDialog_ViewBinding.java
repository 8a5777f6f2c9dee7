/*
 * Binds the input field of EditTextDialog and connects the send and cancel views to its onClick
 * through debouncing listeners. Only the constructor with a separate source view exists, since the
 * dialog binds against its inflated view rather than itself. unbind clears the field and both
 * listeners, and throws if called twice.
 */
package com.solmelio.studio.newmedia.ui.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EditTextDialog_ViewBinding implements Unbinder {
  private EditTextDialog target;

  private View sendSmsView;
  private View textCancelView;

  @UiThread
  public EditTextDialog_ViewBinding(final EditTextDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the layout lacks input_sms or if that view is not a
    // MaterialEditText.
    target.inputSms = Utils.findRequiredViewAsType(source, R.id.input_sms, "field 'inputSms'", MaterialEditText.class);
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
    EditTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSms = null;

    // Only the two views with listeners are kept, so only they need detaching here.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;
  }
}
