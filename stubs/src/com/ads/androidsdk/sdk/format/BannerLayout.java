package com.ads.androidsdk.sdk.format;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view, which can't be had here: loading an ad shows a plain grey
 * placeholder and calls no network.
 */
public class BannerLayout extends FrameLayout {

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(Context context) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Test banner");
        placeholder.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(placeholder);
    }
}
