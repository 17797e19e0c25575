package app.main.listeners;

import android.content.Intent;

import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;
import com.alvolor.languagetranslator.freetranslation.activities.mainScreen.MainActivity;

import app.ads.AdHelper;

// This handles the callback from the AdHelper.
public final class HomeNavigationListener implements AdHelper.YesNoListener {

    // Holds a direct reference to the MainActivity instance.
    public final MainActivity activity;

    public HomeNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYes() {
        Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        // 268468224 is 0x10008000, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so
        // HomeActivity starts as the only activity of a fresh task.
        intent.setFlags(268468224);
        activity.startActivity(intent);
    }

    @Override
    public void onNo() {
        // This method is intentionally left empty.
    }
}
