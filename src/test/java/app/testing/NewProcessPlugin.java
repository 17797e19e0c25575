package app.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test starts the app as a new process would, but static fields outlive a test in
 * the same sandbox. The DI container allows one started context per process, and PreferenceHelper
 * keeps the first context's preferences, so this clears both before each test's Application is
 * created.
 */
public final class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        j.a.c.g.c_2.a = null;
        app.helpers.PreferenceHelper.instance = null;
    }
}
