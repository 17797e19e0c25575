// Stand-in for Firebase Remote Config's cache client of the defaults: the container kept in memory.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public final class ConfigCacheClient {
    public final Executor executor;
    /** The container in memory, null until defaults are set. */
    public volatile ConfigContainer container;

    public ConfigCacheClient(Executor executor) {
        this.executor = executor;
    }
}
