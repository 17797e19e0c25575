// Stand-in for Firebase Remote Config's "set config settings" work: puts the settings in force.
package d.d.d.y;

import java.util.concurrent.Callable;

public final class a implements Callable<Void> {
    private final f_2 remoteConfig;
    private final j_2 settings;

    public a(f_2 remoteConfig, j_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
