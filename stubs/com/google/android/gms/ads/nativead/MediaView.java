// Stand-in for the Mobile Ads SDK's MediaView: shows a labelled placeholder box for the ad's media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK shows the ad's media; this always shows a fixed grey box instead.
     */
    void showPlaceholder() {
        TextView box = new TextView(getContext());
        box.setText("Ad media");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
