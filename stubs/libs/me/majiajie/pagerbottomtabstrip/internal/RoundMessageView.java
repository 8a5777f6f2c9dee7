// Stand-in for the PagerBottomTabStrip library (me.majiajie.pagerbottomtabstrip), not served by the registry: a
// round red badge showing a message count, hidden while the count is 0.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RoundMessageView extends FrameLayout {
    private final TextView badge;
    private int messageNumber;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        GradientDrawable round = new GradientDrawable();
        round.setColor(0xFFF44336);
        round.setCornerRadius(8 * dp);
        badge = new TextView(context);
        badge.setBackground(round);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * dp));
        badge.setMinHeight((int) (16 * dp));
        badge.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
        badge.setIncludeFontPadding(false);
        badge.setVisibility(INVISIBLE);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows number on the badge; 0 (or less) hides it. */
    public void setMessageNumber(int number) {
        messageNumber = number;
        badge.setText(String.valueOf(number));
        badge.setVisibility(number > 0 ? VISIBLE : INVISIBLE);
    }

    public int getMessageNumber() {
        return messageNumber;
    }
}
