package app.home.listeners;

import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

// Starts an in-app update once the update info is available.
public final class AppUpdateSuccessListener implements OnSuccessListener<Object> {

    public final AppUpdateManager appUpdateManager;
    public final HomeActivity homeActivity;

    public AppUpdateSuccessListener(AppUpdateManager appUpdateManager, HomeActivity homeActivity) {
        this.appUpdateManager = appUpdateManager;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onSuccess(Object data) {
        try {
            AppUpdateManager manager = this.appUpdateManager;
            HomeActivity activity = this.homeActivity;
            // The cast throws ClassCastException if the result is not AppUpdateInfo; the catch
            // below rethrows it.
            AppUpdateInfo info = (AppUpdateInfo) data;

            // Starts the update flow for result (request code 1010) when the update type is allowed.
            if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                // The activity must be ready to handle a result with request code 1010.
                manager.startUpdateFlowForResult(info, 0, activity, 1010);
            }
        } catch (Throwable throwable) {
            // Any throwable escapes unchanged, although onSuccess declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
