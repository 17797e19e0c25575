/*
 * Fluent builder whose four setters each return this so calls chain: zza, zzb and zzc pass network
 * extras or per-class bundles into a, and zzd keeps the query string in b.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import d.d.b.b.j.a.k1;

public final class zzc {
    public final k1 a = new k1();
    public String b;


    public final zzc zza(NetworkExtras networkExtras) {
        a.a(networkExtras);
        return this;
    }


    public final zzc zzb(Class<? extends MediationAdapter> class1, Bundle bundle) {
        a.b.putBundle(class1.getName(), bundle);

        return this;
    }


    public final zzc zzc(Class<? extends CustomEvent> class1, Bundle bundle) {
        a.b(class1, bundle);
        return this;
    }


    public final zzc zzd(String query) {
        b = query;
        return this;
    }
}
