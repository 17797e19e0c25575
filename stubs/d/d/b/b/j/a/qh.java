// Stand-in for the Mobile Ads SDK's internal NativeAd implementation that the app casts to (field c: the icon image, whose field b is its drawable).
package d.d.b.b.j.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public final class qh extends NativeAd {
    private final String headline;
    private final String callToAction;
    public final IconImage c;

    public qh(String headline, String callToAction, Drawable icon) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.c = icon == null ? null : new IconImage(icon);
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    public static final class IconImage {
        public final Drawable b;

        IconImage(Drawable drawable) {
            this.b = drawable;
        }
    }
}
