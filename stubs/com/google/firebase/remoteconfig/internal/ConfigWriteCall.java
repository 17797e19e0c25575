// Stand-in for Firebase Remote Config's "write container" work; with no storage it hands the container on.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Callable;

public final class ConfigWriteCall implements Callable<ConfigContainer> {
    private final ConfigContainer container;

    public ConfigWriteCall(ConfigCacheClient client, ConfigContainer container) {
        this.container = container;
    }

    @Override
    public ConfigContainer call() {
        return container;
    }
}
