// Stand-in for the Mobile Ads SDK's AdError: code, message and domain of a load or show that failed.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, there are no getCode, getMessage or getDomain getters.
 */
public class AdError {
    static final String DOMAIN = "com.google.android.gms.ads";
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
