/*
 * Handles the translation popup menu on the main screen, acting on the text in the translated-word
 * view. It can copy that text to the clipboard, open it full screen, swap input and output along
 * with their languages, or share it with a store link.
 */
package app.main.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.FullScreenActivity;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import app.helpers.LanguageUtils;
import app.util.Utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;

    public MainMenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        switch (menuItem.getItemId()) {
            case R.id.action_copy:
                String translation = StringsKt.trim(((TextView) activity.findViewById(R.id.tv_translated_word)).getText().toString()).toString();
                LanguageUtils.putBoolean(activity, "is_from_app", true);
                ClipData newPlainText = ClipData.newPlainText("Source Text", translation);
                ClipboardManager clipboardManager = activity.clipboardManager;
                // With no clipboard manager the copy is skipped silently, though is_from_app was
                // already stored and the copied toast still shows.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                String string = activity.getResources().getString(R.string.text_copied);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.text_copied)");
                LanguageUtils.showToast(activity, string);
                break;
            case R.id.action_full_screen:
                String trimmedText = Utils.getTrimmedText((TextView) activity.findViewById(R.id.tv_translated_word));
                Intent intent = new Intent(activity, FullScreenActivity.class);
                // The extra key translation must match the key FullScreenActivity reads.
                intent.putExtra("translation", trimmedText);
                activity.startActivity(intent);
                break;
            case R.id.action_reverse:
                String trimmedText2 = Utils.getTrimmedText((TextView) activity.findViewById(R.id.tv_translated_word));
                // Both texts are read before either view is written; otherwise the second read
                // would see the already swapped value.
                String inputText = StringsKt.trim(((EditText) activity.findViewById(R.id.et_input_word)).getText().toString()).toString();
                ((TextView) activity.findViewById(R.id.tv_translated_word)).setText(inputText);
                ((EditText) activity.findViewById(R.id.et_input_word)).setText(trimmedText2);
                // Languages are swapped after the texts, so the old translation now in the input
                // sits under the language it is written in.
                activity.swapLanguages();
                break;
            case R.id.action_share:
                String trimmedText3 = Utils.getTrimmedText((TextView) activity.findViewById(R.id.tv_translated_word));
                // Only checks that the view model exists; a null throws before anything is shared.
                Objects.requireNonNull(activity.getViewModel());
                // is_feedback is stored before the chooser opens, whether or not the user goes on
                // to share.
                LanguageUtils.putBoolean(activity, "is_feedback", true);
                // The store link ends with this app's package name and goes on its own line after
                // the translation and invitation text.
                Uri uri = Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=",
                        activity.getApplicationContext().getPackageName()));
                String shareText = Utils.concat(trimmedText3, " \n ", "I suggest you to try this Language Translator app, Its free");
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Use this amazing translator");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText + "\n" + uri);
                // The chooser asks for a target each time, with its title taken from resources.
                activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_using)));
                break;
        }
        // Returning true marks the click as consumed for every item, including ids the switch does
        // not match.
        return true;
    }
}
