/*
 * Shows column titles as single-choice radio rows and passes the tapped column to a callback. Each
 * bind checks a row only when its adapter position equals mSelectedItem. A tap stores the new
 * position and rebinds every row, which clears the old check. It then hands the tapped item to
 * onColumnClick, if one was given.
 */
package com.solmelio.studio.newmedia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.home.TabColumnBean;
import com.solmelio.studio.newmedia.utils.LogUtils;

public class RadioAdapter extends RecyclerArrayAdapter {

  public static final String TAG = "RadioAdapter";

  OnColumnClick    onColumnClick;
  /**
   * Static, so every RadioAdapter instance shares one selected position; -1 means no row is
   * checked.
   */
  private static int mSelectedItem = -1;

  public interface OnColumnClick<E>{
    void onClick(E bean);
  }

  public RadioAdapter(Context context,OnColumnClick onColumnClick) {
    super(context);
    this.onColumnClick = onColumnClick;
  }

  @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(parent);
  }

  public class ViewHolder extends BaseViewHolder<TabColumnBean> {
    @BindView(R.id.radio) RadioButton mRadio;

    public ViewHolder(ViewGroup parent) {
      super(parent, R.layout.radio_item);
      ButterKnife.bind(this, itemView);
    }

    public void setData(TabColumnBean data) {
      LogUtils.i(TAG,"onBindViewHolder "+data.getColumnTitle());
      mRadio.setText(data.getColumnTitle());
      // Set on every bind, to true or false, because a recycled row keeps whatever check state it
      // last had.
      mRadio.setChecked(getAdapterPosition() == mSelectedItem);
    }

    @OnClick(R.id.radio) public void onClick(View view) {
      // While the list is cleared or refreshed a row has no position: the tap selects nothing.
      if (getAdapterPosition() == RecyclerView.NO_POSITION)
        return;
      mSelectedItem = getAdapterPosition();
      LogUtils.i(TAG,"mSelectedItem= " + mSelectedItem);
      // Rebinding the whole range lets setData uncheck the old row. For example, tapping row 3
      // after row 1 rebinds both, so row 1 is cleared and row 3 is checked.
      notifyItemRangeChanged(0, mObjects.size());
      if (onColumnClick != null)
        onColumnClick.onClick(getItem(mSelectedItem));

    }
  }
}
