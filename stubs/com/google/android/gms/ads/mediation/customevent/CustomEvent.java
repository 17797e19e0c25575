// Stand-in for the Mobile Ads SDK's CustomEvent type (used as a class key only).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
