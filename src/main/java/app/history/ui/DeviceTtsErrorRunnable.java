/*
 * Runnable that fetches the tts_error_device string from the history detail activity's resources
 * and shows it with LanguageUtils.showMessage; its run body matches
 * DeviceTtsErrorFallbackRunnable's.
 */
package app.history.ui;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;

import app.helpers.LanguageUtils;

public final class DeviceTtsErrorRunnable implements Runnable {
    public final HistoryDetailActivity activity;

    public DeviceTtsErrorRunnable(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HistoryDetailActivity historyDetailActivity = this.activity;
        String string = historyDetailActivity.getResources().getString(R.string.tts_error_device);
        LanguageUtils.showMessage(historyDetailActivity, string);
    }
}
