/*
 * Lists saved search entries, each as a row showing the entry's text and a delete button. Every
 * row inflates the same layout. The holder binds its views through ButterKnife, fills the title
 * from the entry in setData, and on a button click calls delete() on that entry before removing it
 * from the adapter's list.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.cache.KeyboardCache;
import com.solmelio.studio.newmedia.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

public class ResultHistoryUarAdapter extends RecyclerArrayAdapter<KeyboardCache> {
    private static final String TAG = "ResultHistoryUarAdapter";

    public ResultHistoryUarAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is ignored.
        return new ViewHolder(parent, R.layout.cell_search_list_uar);
    }

    class ViewHolder extends BaseViewHolder<KeyboardCache> {
        @BindView(R.id.tv_cell_news_list_title)
        TextView tvCellNewsListTitle;
        @BindView(R.id.btn_search_list_uar_del)
        ImageButton btnSearchListUarDel;

        public ViewHolder(ViewGroup parent, @NotNull int layoutId) {
            super(parent, layoutId);
            // Binding must follow super, which inflates the layout into itemView. It wires both
            // fields and the onViewClicked click handler.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(KeyboardCache data) {
            LogUtils.i(TAG, "onBindViewHolder ");
            // Only the entry's getKeyboard text is shown.
            tvCellNewsListTitle.setText(data.getKeyboard());
        }

        @OnClick(R.id.btn_search_list_uar_del)
        public void onViewClicked() {
            LogUtils.d(TAG, "btnSearchListUarDel " + getLayoutPosition());
            // The entry is fetched before remove runs. After removal, the same index would point
            // at the next entry.
            getItem(getLayoutPosition() - 1).delete();
            remove(getLayoutPosition() - 1);
        }
    }
}
