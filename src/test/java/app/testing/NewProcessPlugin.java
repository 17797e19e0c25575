package app.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test starts the app as a new process would, but static fields outlive a test in
 * the same sandbox. The DI container allows one started context per process, PreferenceHelper
 * keeps the first context's preferences and TranslationDb its first database, so this clears them
 * before each test's Application is created. The database is not closed: closing it while Room's
 * background thread refreshes a LiveData can deadlock.
 */
public final class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        j.a.c.g.c_2.a = null;
        app.helpers.PreferenceHelper.instance = null;
        com.alvolor.languagetranslator.freetranslation.database.TranslationDb.INSTANCE = null;
    }
}
