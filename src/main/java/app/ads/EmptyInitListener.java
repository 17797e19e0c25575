/*
 * Stateless initialization listener, shared through INSTANCE, for callers that must pass a
 * listener but ignore the initialization status.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    public static final EmptyInitListener INSTANCE = new EmptyInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
