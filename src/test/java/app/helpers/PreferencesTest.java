/*
 * Writes keys through one helper and reads them through the other, in both directions, against
 * Robolectric's application.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LanguageUtils and PreferenceHelper share the default SharedPreferences, so keys cross between them. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void keysCrossBetweenLanguageUtilsAndPreferenceHelper() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the cached instance so getInstance builds one for this test's application instead
        // of reusing an earlier one.
        PreferenceHelper.instance = null;
        LanguageUtils.putString(app, "lang_to_code", "de-DE");
        LanguageUtils.putBoolean(app, "is_from_app", true);
        assertEquals("de-DE", PreferenceHelper.getInstance(app).preferences.getString("lang_to_code", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_from_app", false));

        // Reverse direction: an int written by PreferenceHelper must be read back by
        // LanguageUtils.getInt.
        PreferenceHelper.getInstance(app).putInt("open_count", 5);
        assertEquals(5, LanguageUtils.getInt(app, "open_count"));
    }
}
