/*
 * Shows a list of users as cards with a name, summary, picture and a follow button, using Glide to
 * load each picture by URL. The adapter keeps the list it is given rather than a copy, so the
 * caller changes that list and then notifies the adapter. Taps on a card and on its follow button
 * go to two separate optional listeners, each given the row position.
 */
package com.solmelio.studio.newmedia.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.model.UserListBean;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> {
    private List<UserListBean.Data> mList;
    private Context mContext;
    private OnButtonItemClickListener mButtonItemClickListener = null;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * The list must not be null: getItemCount and onBindViewHolder call into it directly.
     */
    public FollowAdapter(Context mContext, List<UserListBean.Data> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnButtonClicklistener(OnButtonItemClickListener buttonItemClickListener) {
        this.mButtonItemClickListener = buttonItemClickListener;
    }


    @Override
    public FollowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowAdapter.ViewHolder holder, final int position) {
        String name = mList.get(position).getName();
        String summary = mList.get(position).getSummary();
        String pic = mList.get(position).getPic();

        holder.nameTextView.setText(name);
        holder.describe.setText(summary);
        Glide.with(mContext).load(pic).into(holder.pic);
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no item listener set, taps on the card are ignored.
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow button has its own listener, separate from the card's, so pressing it
                // does not report an item click.
                if (mButtonItemClickListener!=null){
                    mButtonItemClickListener.onbuttonItemClick(v,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife fills these fields from item_userlist; every id listed must exist in that layout
     * or binding fails.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.nameli)
        TextView nameTextView;
        @BindView(R.id.jieshao)
        TextView describe;
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.yiguanzhu)
        Button follow;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }
    /**
     * Implemented by the caller, for example to change the follow state of the user at the given
     * position.
     */
    public interface OnButtonItemClickListener {
        void onbuttonItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
