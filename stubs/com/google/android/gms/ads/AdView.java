// Stand-in for the Mobile Ads SDK's banner AdView: a load shows a labelled placeholder box of the ad's size; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Loads on the main thread after the caller returns, as the SDK answers asynchronously. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Nothing is requested: a grey box labelled with the size fills the view. A blank unit id
        // shows nothing and, without setAdListener, tells no one.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.trim().isEmpty()) {
                return;
            }
            TextView box = new TextView(getContext());
            box.setText("Ad " + adSize);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(box, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
        });
    }
}
