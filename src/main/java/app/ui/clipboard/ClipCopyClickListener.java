/*
 * Bound to a view of CopyToClipActivity and holds the activity to reach its output view,
 * preferences and clipboard manager.
 */
package app.ui.clipboard;

import android.content.ClipData;
import android.view.View;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity;

import app.helpers.LanguageUtils;
import app.util.Utils;

/**
 * Copies the clip popup's translation to the clipboard, marked is_from_app first so the clipboard
 * service does not open the popup again for it.
 */
public final class ClipCopyClickListener implements View.OnClickListener {
    public final CopyToClipActivity activity;

    public ClipCopyClickListener(CopyToClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The text is trimmed, so whitespace around the output view's text is not copied.
        String translation = Utils.getTrimmedText((TextView) activity.findViewById(R.id.tv_clip_output));
        // Stored before setPrimaryClip, because clipboard listeners can be told of the change as
        // soon as the clip is set.
        LanguageUtils.putBoolean(activity, "is_from_app", true);
        // "Translated Text" becomes the clip's label; only the trimmed translation goes in as
        // plain text.
        activity.getClipboardManager().setPrimaryClip(ClipData.newPlainText("Translated Text", translation));
        LanguageUtils.showToast(activity, activity.getString(R.string.clip_text_copied));
    }
}
