/*
 * Click handler that closes the activity it was given and then opens the device home screen, so
 * tapping the bound view leaves the app instead of going back to an earlier screen.
 */
package app.resources.callbacks;

import android.content.Intent;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.BackActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BackActivity activity;

    public BackClickListener(BackActivity backActivity) {
        this.activity = backActivity;
    }

    @Override
    public final void onClick(View view) {
        BackActivity backActivity = this.activity;
        int defaultValue = BackActivity.defaultValue;
        // finish() only schedules the close, so the home intent below is still started from this
        // activity.
        backActivity.finish();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        backActivity.startActivity(intent);
    }
}
