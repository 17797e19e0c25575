// Stand-in for Firebase's FirebaseRemoteConfigSettings and its Builder (field a: minimum fetch interval in seconds).
package d.d.d.y;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class j_2 {
    public final long minimumFetchIntervalInSeconds;

    public j_2(b_2 builder, DefaultConstructorMarker marker) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    public static final class b_2 {
        /** Twelve hours unless the app sets it. */
        public long a = 43200L;
    }
}
