// Stand-in for the Mobile Ads SDK's internal ad-request builder state that com.google.android.gms.ads.search.zzc fills.
package d.d.b.b.j.a;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public final class k1 {
    /** Extras bundles keyed by mediation adapter class name. */
    public final Bundle b = new Bundle();
    private final Map<Class<?>, NetworkExtras> networkExtras = new HashMap<>();
    private final Bundle customEventExtras = new Bundle();

    public void a(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }

    public void b(Class<? extends CustomEvent> customEvent, Bundle extras) {
        customEventExtras.putBundle(customEvent.getName(), extras);
    }
}
