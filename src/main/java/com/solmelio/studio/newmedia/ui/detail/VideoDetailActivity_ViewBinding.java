/*
 * Binds VideoDetailActivity's views and clicks. The constructor looks up the overlay and player
 * fields by id and attaches debounced listeners that forward the five button ids to onViewClicked.
 * It keeps each button view so unbind can detach its listener. unbind clears the fields and
 * listeners and may run only once.
 */
package com.solmelio.studio.newmedia.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private VideoDetailActivity target;

  /**
   * Each button view is kept only so unbind can remove its listener.
   */
  private View llRepeatView;
  private View llLoginWeixinView;
  private View llLoginCircleView;
  private View llLoginQqView;
  private View ivNavBackView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.llVideoFinish = Utils.findRequiredViewAsType(source, R.id.ll_video_finish, "field 'llVideoFinish'", RelativeLayout.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.ll_repeat, "method 'onViewClicked'");
    llRepeatView = view;
    // Debouncing drops further clicks on any debounced view until the main thread re-enables them,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "method 'onViewClicked'");
    llLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_circle, "method 'onViewClicked'");
    llLoginCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "method 'onViewClicked'");
    llLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    ivNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the bindings as gone.
    this.target = null;

    target.llVideoFinish = null;
    target.videoplayer = null;

    // Detaching the listeners drops their references to the activity.
    llRepeatView.setOnClickListener(null);
    llRepeatView = null;
    llLoginWeixinView.setOnClickListener(null);
    llLoginWeixinView = null;
    llLoginCircleView.setOnClickListener(null);
    llLoginCircleView = null;
    llLoginQqView.setOnClickListener(null);
    llLoginQqView = null;
    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
  }
}
