/*
 * Static helpers shared across screens: typed preference reads and writes over the one
 * SharedPreferences that PreferenceHelper holds, toasts, intents that open the app's screens, the
 * settings page, the share sheet and the clipboard service, permission and keyboard helpers, and
 * the fixed language tables. The only state kept is the record of which application process has
 * already counted its open. Each language entry holds a short code, the English name, a regional
 * tag, a drawable and the name written in that language.
 */
package app.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;

import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.HistoryActivity;
import com.alvolor.languagetranslator.freetranslation.activities.languages.LanguageSelection;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.services.ClipBoardDataManager;

import app.translation.model.TranslationEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The app's static helpers: preferences (the default SharedPreferences, shared with
 * PreferenceHelper), messages and the list of languages.
 */
public final class LanguageUtils {

    /** Every language the translator offers, by name. */
    public static final ArrayList<LanguageModel> defaultLanguages = new ArrayList<>(Arrays.asList(
            new LanguageModel("af", "Afrikaans", "af-ZA", R.drawable.afrikaans, "Afrikaans"),
            new LanguageModel("sq", "Albanian", "sq-AL", R.drawable.albanian, "shqiptar"),
            new LanguageModel("ar", "Arabic", "ar-SA", R.drawable.arabic, "العربية"),
            new LanguageModel("az", "Azerbaijani", "az-AZ", R.drawable.azeerbaijani, "Azərbaycan"),
            new LanguageModel("eu", "Basque", "eu-ES", R.drawable.basque, "Euskal"),
            new LanguageModel("bs", "Bosnian", "bs-BA", R.drawable.bosnian, "bosanski"),
            new LanguageModel("ca", "Catalan", "ca-ES", R.drawable.catalan, "Català"),
            new LanguageModel("ceb", "Cebuano", "ceb-PH", R.drawable.cebuano, "Cebuano"),
            new LanguageModel("zh", "Chinese", "zh-CN", R.drawable.chinese, "中文"),
            new LanguageModel("co", "Corsican", "co-FR", R.drawable.corsican, "Corsu"),
            new LanguageModel("hr", "Croatian", "hr-HR", R.drawable.croatian, "Hrvatski"),
            new LanguageModel("cs", "Czech", "cs-CZ", R.drawable.czech, "Čeština"),
            new LanguageModel("da", "Danish", "da-DK", R.drawable.danish, "Dansk"),
            new LanguageModel("nl", "Dutch", "nl-NL", R.drawable.dutch, "Nederlands"),
            new LanguageModel("en", "English", "en-US", R.drawable.english, "English"),
            new LanguageModel("eo", "Esperanto", "eo", R.drawable.esperanto, "Esperanto"),
            new LanguageModel("et", "Estonian", "et-EE", R.drawable.estonian, "Eesti"),
            new LanguageModel("tl", "Filipino", "fil-PH", R.drawable.filipino, "Filipino"),
            new LanguageModel("fi", "Finnish", "fi-FI", R.drawable.finnish, "Suomi"),
            new LanguageModel("fr", "French", "fr-FR", R.drawable.french, "Français"),
            new LanguageModel("fy", "Frisian", "fy-DEU", R.drawable.frisian, "Frysk"),
            new LanguageModel("gl", "Galician", "gl-ES", R.drawable.galician, "Galego"),
            new LanguageModel("de", "German", "de-DE", R.drawable.germany, "Deutsch"),
            new LanguageModel("ha", "Hausa", "ha-HUA", R.drawable.hausa, "Hausa"),
            new LanguageModel("haw", "Hawaiian", "haw-US", R.drawable.hawaiian, "ʻŌlelo Hawaiʻi"),
            new LanguageModel("he", "Hebrew", "he-IL", R.drawable.hebrew, "עברית"),
            new LanguageModel("hi", "Hindi", "hi-IN", R.drawable.hindi, "हिन्दी"),
            new LanguageModel("hmn", "Hmong", "hmn-Hm", R.drawable.hmong, "Hmong"),
            new LanguageModel("hu", "Hungarian", "hu-HU", R.drawable.hungarian, "Magyar"),
            new LanguageModel("is", "Icelandic", "is-IS", R.drawable.icelandic, "Íslensku"),
            new LanguageModel("ig", "Igbo", "ig-NG", R.drawable.igbo, "Ndi Igbo"),
            new LanguageModel("id", "Indonesian", "id-ID", R.drawable.indonesian, "Indonesia"),
            new LanguageModel("ga", "Irish", "ga-IE", R.drawable.irish, "Gaeilge"),
            new LanguageModel("it", "Italian", "it-IT", R.drawable.itallian, "Italiano"),
            new LanguageModel("ja", "Japanese", "ja-JP", R.drawable.japanese, "日本語"),
            new LanguageModel("jw", "Javanese", "jv-ID", R.drawable.javanese, "Basa jawa"),
            new LanguageModel("ko", "Korean", "ko-KR", R.drawable.korean, "한국어"),
            new LanguageModel("ku", "Kurdish", "ku-KUR", R.drawable.kurdish, "Kurdî"),
            new LanguageModel("la", "Latin", "la-VA", R.drawable.latin, "Latine"),
            new LanguageModel("lv", "Latvian", "lv-LV", R.drawable.latvian, "Latviešu valoda"),
            new LanguageModel("lt", "Lithuanian", "lt-LT", R.drawable.lithuanian, "Lietuvių"),
            new LanguageModel("lb", "Luxembourgish", "lb-LU", R.drawable.luxembourgish, "Lëtzebuergesch"),
            new LanguageModel("mg", "Malagasy", "mg-MG", R.drawable.malagasy, "Malagasy"),
            new LanguageModel("ms", "Malay", "ms-MY", R.drawable.malay, "Bahasa Melayu"),
            new LanguageModel("mt", "Maltese", "mt-MLT", R.drawable.maltese, "Il-Malti"),
            new LanguageModel("mi", "Maori", "mi-MIO", R.drawable.maori, "Maori"),
            new LanguageModel("pl", "Polish", "pl-POL", R.drawable.polish, "Polski"),
            new LanguageModel("pt", "Portuguese", "pt-PT", R.drawable.portuguese, "Português"),
            new LanguageModel("ro", "Romanian", "ro-RO", R.drawable.romanian, "Română"),
            new LanguageModel("ru", "Russian", "ru-RU", R.drawable.russian, "Русский"),
            new LanguageModel("gd", "Scots Gaelic", "gd-GB", R.drawable.scotsgaelic, "Albannaich"),
            new LanguageModel("sn", "Shona", "sn-SNA", R.drawable.shona, "Shona"),
            new LanguageModel("sk", "Slovak", "sk-SK", R.drawable.slovak, "Slovenský"),
            new LanguageModel("sl", "Slovenian", "sl-SI", R.drawable.slovenian, "Slovenščina"),
            new LanguageModel("so", "Somali", "so-SOM", R.drawable.somali, "Soomaali"),
            new LanguageModel("es", "Spanish", "es-ES", R.drawable.spanish, "Español"),
            new LanguageModel("su", "Sundanese", "su-ID", R.drawable.sundanese, "Urang Sunda"),
            new LanguageModel("sw", "Swahili", "sw-TZ", R.drawable.swahili, "Kiswahili"),
            new LanguageModel("tr", "Turkish", "tr-TR", R.drawable.turkish, "Türk"),
            new LanguageModel("ur", "Urdu", "ur-PK", R.drawable.urdu, "اردو"),
            new LanguageModel("uz", "Uzbek", "uz-UZB", R.drawable.uzbek, "O'zbek"),
            new LanguageModel("vi", "Vietnamese", "vi-VN", R.drawable.vietnamese, "Tiếng Việt"),
            new LanguageModel("cy", "Welsh", "cy-GBR", R.drawable.welsh, "Cymraeg"),
            new LanguageModel("yo", "Yoruba", "yo-NG", R.drawable.yoruba, "Yoruba")
    ));

    /** Short codes of the languages that text to speech engines speak. */
    private static final HashSet<String> speakableLanguages = new HashSet<>(Arrays.asList(
            "af", "ar", "bs", "ca", "cs", "cy", "da", "de", "en", "eo", "es", "et", "fi", "fr", "hi", "hr",
            "hu", "id", "is", "it", "ja", "jw", "ko", "la", "lv", "ms", "nl", "pl", "pt", "ro", "ru", "sk",
            "sq", "su", "sw", "tl", "tr", "ur", "vi", "zh"));

    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private LanguageUtils() {
    }

    /**
     * All helpers read and write through PreferenceHelper's instance, so values set here are the
     * ones PreferenceHelper sees, and the reverse.
     */
    private static SharedPreferences preferences(Context context) {
        return PreferenceHelper.getInstance(context).preferences;
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, so a stored empty string and a missing key look
        // the same.
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Same write path as putString: apply() returns at once.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, the same as a stored 0.
        return preferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void showToast(Context context, String message) {
        // Short toast for brief notices; showMessage below uses the long duration.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** Opens the language picker for request code 1; it answers with the picked language. */
    public static void openLanguageSelection(Activity activity, String origin, String type) {
        Intent intent = new Intent(activity, LanguageSelection.class);
        intent.putExtra("origin", origin);
        intent.putExtra("type", type);
        // The caller's onActivityResult must check for request code 1 to get the picked language.
        // "origin" and "type" pass through as extras for the picker to read; the camera screen
        // sends "lang_to" and "lang_normal".
        activity.startActivityForResult(intent, 1);
    }

    /** Opens the translation screen, showing the entry when one is given. */
    public static void openTranslation(Activity activity, TranslationEntity entity, String origin) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("detail_object", entity);
        intent.putExtra("origin", origin);
        // Started without a result, so nothing comes back to the caller.
        activity.startActivity(intent);
    }

    /** Opens the history list for result 12. */
    public static void openHistory(Activity activity, String origin) {
        Intent intent = new Intent(activity, HistoryActivity.class);
        intent.putExtra("origin", origin);
        // Request code 12 lets the caller tell the history result apart from the picker's 1.
        activity.startActivityForResult(intent, 12);
    }

    /** Starts the clipboard watch as a foreground service (it calls startForeground on API 26+). */
    public static void startClipboardService(Context context) {
        // ContextCompat uses startForegroundService on API 26 and later and plain startService
        // before that.
        ContextCompat.startForegroundService(context, new Intent(context, ClipBoardDataManager.class));
    }

    public static void stopClipboardService(Context context) {
        // Stopping a service that is not running does nothing.
        context.stopService(new Intent(context, ClipBoardDataManager.class));
    }

    /** Whether a service of this app with the given class is running. */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no practical cap on the list. On newer Android versions
        // getRunningServices lists only this app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matching is by fully qualified class name: the name of, for example,
            // ClipBoardDataManager against each running service's component.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        // False when no listed service matches, including when the list is empty.
        return false;
    }

    public static boolean isSpeakableLanguage(String languageCode) {
        // Takes the first, short code of a language entry, not the regional tag: "jw" and "tl" are
        // found, "jv-ID" and "fil-PH" are not.
        return speakableLanguages.contains(languageCode);
    }

    /** The application whose process has already counted its open. */
    private static Context openedApplication;

    /** True on the first call in this app process: one open of the app. */
    public static boolean isFirstOpen(Context context) {
        // getApplicationContext gives the same object from any activity or service of the process,
        // so which screen is passed in does not matter.
        Context application = context.getApplicationContext();
        // The check compares references. The application object stays the same for the life of the
        // process, so only the first call per process gets past here.
        if (openedApplication == application) {
            return false;
        }
        // Set before returning, so a second call, even from another screen, returns false.
        openedApplication = application;
        return true;
    }

    /** A progress dialog over the activity, not cancelled by touches. */
    public static Dialog createLoadingDialog(Activity activity) {
        // The dialog's only content is a default ProgressBar, so it shows a spinner and no text.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // Not cancelable, so Back and outside touches do not close it; the caller has to dismiss
        // it.
        dialog.setCancelable(false);
        return dialog;
    }

    /** Offers the app's store link through the share sheet. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The shared text is the store page address built from this package name, so it follows
        // whatever package the build uses.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser lets the user pick the app to share with and is titled by the share_app
        // string.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so any denied result reads as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells the user that the screen needs the refused permission. */
    public static void handlePermissionDenied(Activity activity) {
        // A long toast, so the message stays on screen longer than showToast's.
        showMessage(activity, activity.getString(R.string.permission_needed));
    }

    /** Opens this app's page in the system settings, where a refused permission can be granted. */
    public static void openAppSettings(Activity activity) {
        // The "package" URI with this app's package name opens its own details page rather than
        // the general settings list.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void hideKeyboard(Activity activity) {
        // With nothing focused, the window's decor view is used, so a window token is still
        // available.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** After a translation: hides the soft keyboard. */
    public static void onTranslationDone(Activity activity) {
        // Only the keyboard is hidden; no other state changes after a translation.
        hideKeyboard(activity);
    }
}
