/*
 * The Context argument is neither stored nor read, so each instance holds no state.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/** View model the DI container builds from the app's Context; nothing fetches it yet. */
public class TranslationServiceViewModel extends ViewModel {
    public TranslationServiceViewModel(Context context) {
    }
}
