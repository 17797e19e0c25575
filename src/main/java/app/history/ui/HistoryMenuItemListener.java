/*
 * Handles the history detail popup menu: each action reads the translated text straight from the
 * output TextView, then copies it, opens it full screen, or shares it along with an invitation to
 * the app.
 */
package app.history.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.FullScreenActivity;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

import app.helpers.LanguageUtils;
import app.util.Utils;

import java.util.Objects;

public final class HistoryMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryDetailActivity activity;

    public HistoryMenuItemListener(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem it) {
        int i = HistoryDetailActivity.CLASS_INIT;

        HistoryDetailActivity historyDetailActivity;

        // Every branch, unknown ids included, returns true, so the popup treats each click as
        // handled.
        switch (it.getItemId()) {
            case R.id.action_copy:
                historyDetailActivity = this.activity;
                String str = ((TextView) historyDetailActivity.findViewById(R.id.tv_history_output_word)).getText().toString();
                historyDetailActivity.copyText(str);
                return true;

            case R.id.action_full_screen:
                historyDetailActivity = this.activity;
                // FullScreenActivity receives the text under the extra key "translation".
                String word = ((TextView) historyDetailActivity.findViewById(R.id.tv_history_output_word)).getText().toString();
                Intent intent = new Intent(historyDetailActivity, FullScreenActivity.class);
                intent.putExtra("translation", word);
                historyDetailActivity.startActivity(intent);
                return true;

            case R.id.action_share:
                historyDetailActivity = this.activity;

                String getOutputWord = ((TextView) historyDetailActivity.findViewById(R.id.tv_history_output_word)).getText().toString();

                // Throws NullPointerException if getViewModel returns null, before any preference
                // is written.
                Objects.requireNonNull(historyDetailActivity.getViewModel());

                // Stores is_feedback as true before the share sheet opens, whether or not the user
                // finishes sharing.
                LanguageUtils.putBoolean(historyDetailActivity, "is_feedback", true);

                // The store link is built from the running package name, so it follows the
                // installed app's id.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + historyDetailActivity.getApplicationContext().getPackageName());

                // The body holds the output text and the invitation; the extra below then adds a
                // newline and the store link, so the link sits on its own line.
                String shareText = Utils.concat(getOutputWord, " \n ", "I suggest you to try this Language Translator app, Its free");
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("text/plain");
                intent3.putExtra(Intent.EXTRA_SUBJECT, "Use this amazing translator");
                intent3.putExtra(Intent.EXTRA_TEXT, shareText + '\n' + uri);
                // createChooser always shows the system picker, titled with share_using, instead
                // of a default app.
                historyDetailActivity.startActivity(Intent.createChooser(intent3, historyDetailActivity.getResources().getString(R.string.share_using)));
                return true;

            default:
                return true;
        }
    }
}
