// Stand-in for Firebase Remote Config's last step of "set defaults": the task then completes without a value.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class DefaultsSetContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final DefaultsSetContinuation INSTANCE = new DefaultsSetContinuation();

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
