/*
 * Wires SearchTemporaryActivity's annotated fields and editor action. The constructor looks up
 * et_search and recyclerView in a source view, assigns them to the activity, and forwards editor
 * actions from the search field to EditTextAction; unbind undoes this once.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SearchTemporaryActivity_ViewBinding implements Unbinder {
  private SearchTemporaryActivity target;

  private View view2131296395;

  @UiThread
  public SearchTemporaryActivity_ViewBinding(SearchTemporaryActivity target) {
    // The activity form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTemporaryActivity_ViewBinding(final SearchTemporaryActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if et_search is absent.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'materialEditText' and method 'EditTextAction'");
    target.materialEditText = Utils.castView(view, R.id.et_search, "field 'materialEditText'", MaterialEditText.class);
    // Kept so unbind can detach the listener from the same view.
    view2131296395 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // p1 is the action id; EditTextAction's boolean is returned unchanged to the text view.
        return target.EditTextAction(p1);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTemporaryActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialEditText = null;
    target.recyclerView = null;

    ((TextView) view2131296395).setOnEditorActionListener(null);
    view2131296395 = null;
  }
}
