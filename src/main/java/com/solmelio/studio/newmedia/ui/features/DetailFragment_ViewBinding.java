/*
 * Binds the detail fragment's two text views on top of what the base fragment's binding sets up.
 * The constructor calls the base first, and unbind clears this class's fields before handing off
 * to the base unbind.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment_ViewBinding;

public class DetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw before the base unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.title = null;

    super.unbind();
  }
}
