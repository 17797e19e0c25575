// Stand-in for Firebase's FirebaseRemoteConfigSettings and its Builder (the minimum fetch interval in seconds).
package com.google.firebase.remoteconfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FirebaseRemoteConfigSettings {
    /**
     * There is no fetch timeout, which Firebase's settings also carry.
     */
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, DefaultConstructorMarker marker) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        /** Twelve hours unless the app sets it. */
        public long minimumFetchIntervalInSeconds = 43200L;
    }
}
