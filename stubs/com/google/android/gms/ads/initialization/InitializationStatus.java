// Stand-in for the Mobile Ads SDK's InitializationStatus (the app reads none of its members).
package com.google.android.gms.ads.initialization;

/**
 * There is no getAdapterStatusMap here.
 */
public interface InitializationStatus {
}
