/*
 * Task that clears the home activity's backPressedOnce flag when it runs; it writes that field
 * directly and keeps no other state.
 */
package app.home.listeners;

import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;

public final class HomeResetRunnable implements Runnable {

    public final HomeActivity homeActivity;

    public HomeResetRunnable(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.homeActivity;

        // Clears the back-press flag.
        activity.backPressedOnce = false;
    }
}
