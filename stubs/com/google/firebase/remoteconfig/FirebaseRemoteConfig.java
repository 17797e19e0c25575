// Stand-in for Firebase's FirebaseRemoteConfig: settings and defaults kept in memory; nothing is fetched.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    /** Runs remote-config work; in memory it runs at once on the caller's thread. */
    public final Executor executor = Runnable::run;
    /** The defaults' cache. */
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient(executor);
    /** The settings in force. */
    public FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(new FirebaseRemoteConfigSettings.Builder(), null);
}
