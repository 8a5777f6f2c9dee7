// Stand-in for the EasyRecyclerView library (com.jude), not served by the registry: a list adapter
// with header and footer views and a load-more footer. Adapter rows are: headers, items, footers,
// then the more / no-more footer (only while there are items). Positions given to getViewType,
// getItem and OnItemClickListener are item indexes; holder layout positions count the headers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_MORE = -1;
    private static final int TYPE_NO_MORE = -2;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NO_MORE = 2;
    private static final int STATUS_PAUSE = 3;

    protected List<T> mObjects = new ArrayList<>();
    private final Context context;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private final Map<ItemView, Integer> itemViewTypes = new IdentityHashMap<>();
    private int nextItemViewType = -100;
    private int moreLayout;
    private int noMoreLayout;
    private OnMoreListener onMoreListener;
    private int status = STATUS_IDLE;
    private OnItemClickListener onItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        itemViewTypes.put(view, nextItemViewType--);
        notifyDataSetChanged();
    }

    public void removeHeader(ItemView view) {
        if (headers.remove(view)) {
            itemViewTypes.remove(view);
            notifyDataSetChanged();
        }
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        itemViewTypes.put(view, nextItemViewType--);
        notifyDataSetChanged();
    }

    public void removeFooter(ItemView view) {
        if (footers.remove(view)) {
            itemViewTypes.remove(view);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows layout below the items; each time it comes into view listener.onMoreShow() is called
     * once, until new items arrive or stopMore/pauseMore is called.
     */
    public void setMore(int layout, OnMoreListener listener) {
        moreLayout = layout;
        onMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setNoMore(int layout) {
        noMoreLayout = layout;
        notifyDataSetChanged();
    }

    /**
     * No more pages: the no-more footer replaces the more footer until the list is cleared.
     */
    public void stopMore() {
        status = STATUS_NO_MORE;
        notifyDataSetChanged();
    }

    /**
     * Loading is suspended: the more footer is hidden until resumeMore or the list is cleared.
     */
    public void pauseMore() {
        status = STATUS_PAUSE;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        status = STATUS_IDLE;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Each change to the items here calls notifyDataSetChanged for the whole list, where the
     * library notifies only the range that was inserted or removed.
     */
    public void add(T object) {
        mObjects.add(object);
        dataArrived();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        dataArrived();
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        dataArrived();
    }

    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the list; paging starts again.
     */
    public void clear() {
        mObjects.clear();
        status = STATUS_IDLE;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private void dataArrived() {
        if (status == STATUS_LOADING) {
            status = STATUS_IDLE;
        }
        notifyDataSetChanged();
    }

    private int statusLayout() {
        if (mObjects.isEmpty()) {
            return 0;
        }
        switch (status) {
            case STATUS_IDLE:
            case STATUS_LOADING:
                return moreLayout;
            case STATUS_NO_MORE:
                return noMoreLayout;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (statusLayout() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return itemViewTypes.get(headers.get(position));
        }
        position -= headers.size();
        if (position < mObjects.size()) {
            return getViewType(position);
        }
        position -= mObjects.size();
        if (position < footers.size()) {
            return itemViewTypes.get(footers.get(position));
        }
        return status == STATUS_NO_MORE ? TYPE_NO_MORE : TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            int layout = viewType == TYPE_MORE ? moreLayout : noMoreLayout;
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        for (Map.Entry<ItemView, Integer> entry : itemViewTypes.entrySet()) {
            if (entry.getValue() == viewType) {
                return new BaseViewHolder(entry.getKey().onCreateView(parent));
            }
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // A row that handles taps on itself keeps its own listener.
        if (holder.itemView.hasOnClickListeners()) {
            return holder;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headers.size();
                if (onItemClickListener != null && index >= 0 && index < mObjects.size()) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        position -= headers.size();
        if (position < mObjects.size()) {
            holder.setData(mObjects.get(position));
            return;
        }
        position -= mObjects.size();
        if (position < footers.size()) {
            footers.get(position).onBindView(holder.itemView);
            return;
        }
        if (status == STATUS_IDLE && onMoreListener != null) {
            status = STATUS_LOADING;
            // Posted: the listener may change the adapter, which is not allowed during layout.
            final OnMoreListener listener = onMoreListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMoreShow();
                }
            });
        }
    }
}
