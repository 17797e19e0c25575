// Stand-in for the Mobile Ads SDK's MediationAdapter type (used as a class key only).
package com.google.android.gms.ads.mediation;

/**
 * Empty; the SDK's interface declares onDestroy, onPause and onResume.
 */
public interface MediationAdapter {
}
