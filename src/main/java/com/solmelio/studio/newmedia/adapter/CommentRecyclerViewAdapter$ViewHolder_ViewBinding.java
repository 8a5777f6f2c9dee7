/*
 * Wires the views of a comment row into its ViewHolder and connects the star and reply views to
 * the holder's handlers. The constructor looks up each required view by id, then loads the like
 * animation and accent colour from the row's context. unbind() drops the view references and
 * removes the two listeners. After that, the same binding cannot be unbound again.
 */
package com.solmelio.studio.newmedia.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class CommentRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentRecyclerViewAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the checked-change listener from the same view it was set on.
   */
  private View starImageBoundView;

  private View tvReplyBoundView;

  @UiThread
  public CommentRecyclerViewAdapter$ViewHolder_ViewBinding(final CommentRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.portraitView = Utils.findRequiredViewAsType(source, R.id.sdv_cell_news_detail_comment_portrait, "field 'portraitView'", SimpleDraweeView.class);
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_detail_comment_name, "field 'nicknameTextView'", TextView.class);
    target.commentContentTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_detail_comment_content, "field 'commentContentTextView'", TextView.class);
    // Looked up as a plain View first so the same object can be saved for unbinding and given a
    // listener, as well as cast into the holder's field.
    view = Utils.findRequiredView(source, R.id.iv_cell_news_comment_star_image, "field 'starImageView' and method 'onCheckedChanged'");
    target.starImageView = Utils.castView(view, R.id.iv_cell_news_comment_star_image, "field 'starImageView'", CheckBox.class);
    starImageBoundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onClick'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    tvReplyBoundView = view;
    // The debouncing listener drops extra taps that come too close together, so a quick double tap
    // does not run the reply action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    Context context = source.getContext();
    target.animLike = AnimationUtils.loadAnimation(context, R.anim.like);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);

  }

  @Override
  @CallSuper
  public void unbind() {
    CommentRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitView = null;
    target.nicknameTextView = null;
    target.commentContentTextView = null;
    target.starImageView = null;
    target.tvTime = null;
    target.tvReply = null;

    ((CompoundButton) starImageBoundView).setOnCheckedChangeListener(null);
    starImageBoundView = null;

    tvReplyBoundView.setOnClickListener(null);
    tvReplyBoundView = null;
  }
}
