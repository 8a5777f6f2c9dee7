/*
 * Builds the photo viewer's caption bar entirely in the constructor: a header row with a title
 * that takes the width the page counter leaves, then a caption capped at four lines. The three
 * public setters only replace text, so callers push title, page and caption for each image shown;
 * nothing is read back from the views.
 */
package com.solmelio.studio.newmedia.ui.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caption bar of the photo viewer: the image title with the page counter beside it and the
 * caption text below, white on a translucent dark background. The views are built in code.
 */
public class ImageBottomLayout extends LinearLayout {

    private TextView titleView;
    private TextView pageView;
    private TextView contentView;

    public ImageBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Alpha 0x99 over black, about 60% opaque, so the photo stays faintly visible behind the
        // white text.
        setBackgroundColor(Color.parseColor("#99000000"));
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        titleView = textView(context, 16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the title all the space the counter does not need, so a long
        // title ellipsizes instead of pushing the counter off the row.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pageView = textView(context, 14);
        pageView.setPadding(dp(8), 0, 0, 0);
        header.addView(pageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = textView(context, 14);
        contentView.setMaxLines(4);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setPadding(0, dp(4), 0, 0);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Shows current followed by total as given, e.g. "3" and "/5" read "3/5".
     */
    public void setPage(String current, String total) {
        // Plain concatenation with no separator, so total must carry its own slash; a null
        // argument prints as the text "null".
        pageView.setText(current + total);
    }

    /**
     * All three text views share white text sized in sp, so their sizes follow the user's font
     * scale.
     */
    private TextView textView(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 gives 31.5 + 0.5 = 32.0, cast to 32
        // px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
