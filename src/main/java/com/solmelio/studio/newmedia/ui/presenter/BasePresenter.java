/*
 * Holds the activity a presenter works with, given once through the constructor.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v7.app.AppCompatActivity;

/**
 * 描述:    用于P层的操作
 */
public class BasePresenter {
    public AppCompatActivity mContext;

    public BasePresenter(AppCompatActivity mContext) {
        this.mContext = mContext;
    }
}
