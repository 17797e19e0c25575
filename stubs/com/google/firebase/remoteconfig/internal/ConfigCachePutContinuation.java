// Stand-in for Firebase Remote Config's step after a write: keeps the container in memory when asked to.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCachePutContinuation implements SuccessContinuation<ConfigContainer, ConfigContainer> {
    private final ConfigCacheClient client;
    private final boolean updateInMemory;
    private final ConfigContainer container;

    public ConfigCachePutContinuation(ConfigCacheClient client, boolean updateInMemory, ConfigContainer container) {
        this.client = client;
        this.updateInMemory = updateInMemory;
        this.container = container;
    }

    @Override
    public Task<ConfigContainer> then(ConfigContainer written) {
        if (updateInMemory) {
            client.container = container;
        }
        return Tasks.forResult(container);
    }
}
