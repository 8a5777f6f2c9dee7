// Stand-in for the GoodView library (com.wx.goodview), not served by the registry: a short text (such as "+1")
// in a PopupWindow that rises from a view and fades out.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private static final int RISE_DP = 60;
    private static final int DURATION = 800;
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        FrameLayout layout = new FrameLayout(context);
        layout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
        setClippingEnabled(false);
    }

    /** textSize is in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** Shows the text over the top of view, then lets it rise and fade; the window closes at the end. */
    public void show(View view) {
        if (isShowing()) {
            dismiss();
        }
        int rise = (int) (RISE_DP * view.getResources().getDisplayMetrics().density);
        textView.animate().cancel();
        textView.setTranslationY(0);
        textView.setAlpha(1f);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = Math.max(textView.getMeasuredWidth(), view.getWidth());
        int height = textView.getMeasuredHeight() + rise;
        setWidth(width);
        setHeight(height);
        // The popup's bottom edge sits at the middle of the view.
        showAsDropDown(view, (view.getWidth() - width) / 2, -view.getHeight() / 2 - height);
        textView.animate().translationY(-rise).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }).start();
    }
}
