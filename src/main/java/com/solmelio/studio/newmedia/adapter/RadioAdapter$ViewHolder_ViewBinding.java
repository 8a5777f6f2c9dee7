/*
 * Wires one radio row to its holder. The constructor finds the required radio view, stores it in
 * the holder's mRadio field, and sends its clicks through a debouncing listener to the holder's
 * onClick. unbind undoes this once: it clears the field and the listener, and a second call throws
 * because target is already null.
 */
package com.solmelio.studio.newmedia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class RadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RadioAdapter.ViewHolder target;

  private View radioView;

  @UiThread
  public RadioAdapter$ViewHolder_ViewBinding(final RadioAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.radio, "field 'mRadio' and method 'onClick'");
    target.mRadio = Utils.castView(view, R.id.radio, "field 'mRadio'", RadioButton.class);
    // Kept so that unbind can detach the listener from the same view it was set on.
    radioView = view;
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
    RadioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadio = null;

    radioView.setOnClickListener(null);
    radioView = null;
  }
}
