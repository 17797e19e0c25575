// Stand-in for the Mobile Ads SDK's LoadAdError: the error of an ad load that failed.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /**
     * There is no ResponseInfo or getResponseInfo, unlike the SDK's class.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer to a request with a blank ad unit id, shared by the stand-in's loaders. */
    public static LoadAdError invalidAdUnit() {
        return new LoadAdError(1, "Invalid request: blank ad unit id", DOMAIN);
    }
}
