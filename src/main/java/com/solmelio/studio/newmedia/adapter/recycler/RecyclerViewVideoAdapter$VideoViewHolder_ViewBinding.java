/*
 * Connects a VideoViewHolder to its row on top of the parent holder's binding: the superclass
 * constructor runs first, then the player view is resolved and a click listener on the bottom bar
 * forwards to the holder's onClick. unbind works in the opposite order, clearing this class's
 * references and listener before handing over to the parent unbind.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.home.FeatureRecyclerViewAdapter$ViewHolder_ViewBinding;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class RecyclerViewVideoAdapter$VideoViewHolder_ViewBinding extends
        FeatureRecyclerViewAdapter$ViewHolder_ViewBinding {
    private RecyclerViewVideoAdapter.VideoViewHolder target;

    @UiThread
    public RecyclerViewVideoAdapter$VideoViewHolder_ViewBinding(
            RecyclerViewVideoAdapter.VideoViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.jcVideoPlayer =
                Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayer'",
                        JCVideoPlayerStandard.class);

        // The clicked view is kept in a field so that unbind can detach its listener later.
        view =
                Utils.findRequiredView(source, R.id.ll_news_list_bottom, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts after each click, so a double tap does not open the detail screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onClick(clicked);
                    }
                });
    }

    private View view;

    @Override
    public void unbind() {
        RecyclerViewVideoAdapter.VideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.jcVideoPlayer = null;

            // Removing the listener drops its reference to the holder before the view field is
            // nulled.
            view.setOnClickListener(null);
            view = null;

            // The parent's unbind runs last, after this class's own state is cleared.
            super.unbind();
        }
    }
}
