/*
 * Shows a countdown on a TextView: each tick makes the view unclickable and writes the remaining
 * whole seconds followed by 秒, with its first two characters in white; when the time is up the
 * text becomes 重新发送 and the view can be clicked again.
 */
package com.solmelio.studio.newmedia.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 输入手机号密码倒计时
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;


    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }


    //计时过程
    @Override
    public void onTick(long l) {
        //防止计时过程中重复点击
        mTextView.setClickable(false);
        // Integer division drops the remainder, so 59,400 ms left shows as 59秒.
        mTextView.setText(l / 1000 + "秒");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());   //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        // 前两个字符（秒数）显示为白色
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    //计时完毕时触发
    @Override
    public void onFinish() {
        mTextView.setText("重新发送");
        mTextView.setClickable(true);
    }
}
