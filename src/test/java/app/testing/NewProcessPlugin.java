/*
 * Clears process-wide statics in Robolectric's application-state setup, before each test's
 * Application starts, so every test gets fresh Koin, preference, database and view-model factory
 * singletons.
 */
package app.testing;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import app.helpers.PreferenceHelper;

import org.koin.core.context.KoinContextHandler;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test starts the app as a new process would, but static fields outlive a test in
 * the same sandbox. The DI container allows one started context per process, so this clears it
 * before each test's Application is created; so too the singletons that keep the first test's
 * Application (PreferenceHelper, TranslationDb, and the AndroidViewModel factory that screens' view
 * models get). The database is not closed: closing it while Room's background thread refreshes a
 * LiveData can deadlock.
 */
public final class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Without this, AppBase's onCreate would meet the previous test's Koin context and refuse
        // to start a second one.
        KoinContextHandler.context = null;
        PreferenceHelper.instance = null;
        com.alvolor.languagetranslator.freetranslation.database.TranslationDb.INSTANCE = null;
        try {
            // The factory's instance is held in a private static field named sInstance, reached by
            // reflection. A missing or inaccessible field is rethrown unchecked and stops test
            // setup.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
