// Stand-in for the Mobile Ads SDK's NetworkExtras type (extras an ad network reads from a request).
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
