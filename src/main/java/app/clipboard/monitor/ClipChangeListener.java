package app.clipboard.monitor;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.services.ClipBoardDataManager;

import app.helpers.LanguageUtils;
import app.helpers.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Objects;

/**
 * this implementation of primary clip changed
 * listener hands each new clip to the
 * clipboard data manager.
 */
public final class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipBoardDataManager manager;

    public ClipChangeListener(ClipBoardDataManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPrimaryClipChanged() {
        ClipBoardDataManager manager = this.manager;
        int defaultFlag = ClipBoardDataManager.defaultFlag;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // Returns quietly until the data manager has a clipboard manager.
        if (manager.clipboardManager == null) {
            return;
        }
        try {
            Intrinsics.checkNotNull(manager.clipboardManager);
            ClipDescription description = manager.clipboardManager.getPrimaryClipDescription();
            if (description == null) return;
            // Only text is handled: plain text, or styled text as a browser copies it.
            if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                    && !description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) return;
            Intrinsics.checkNotNull(manager.clipboardManager);
            if (!manager.clipboardManager.hasPrimaryClip()) {
                return;
            }
            Intrinsics.checkNotNull(manager.clipboardManager);
            if (manager.clipboardManager.getPrimaryClip() == null) {
                return;
            }
            Intrinsics.checkNotNull(manager.clipboardManager);
            ClipData mClip = manager.clipboardManager.getPrimaryClip();
            Intrinsics.checkNotNull(mClip);
            if (mClip.getItemCount() > 0 && mClip.getItemAt(0) != null) {
                // Compares the string form of the whole ClipData with its first item's text, which
                // that string shows only as a length on newer Android (so "cat" then "dog" differ).
                String mText = mClip.toString() + mClip.getItemAt(0).getText();
                Intrinsics.checkNotNullExpressionValue(mText, "mClip.toString()");

                // skips a clip that was already handled or holds no data
                if (!Intrinsics.areEqual(mText, manager.lastClipText) && !StringsKt.contains(mText, "NULL", false)) {

                    // Recorded before the enabled check, so a clip copied while disabled is not
                    // handled again after enabling.
                    manager.lastClipText = mText;
                    if (manager.enabled) {

                        // A set is_from_app flag skips the check once and is then cleared, so the
                        // next outside copy is checked.
                        if (!PreferenceHelper.getInstance(manager)
                                .preferences.getBoolean("is_from_app", false)) {

                            // check on clipboard here.
                            try {
                                manager.checkClipboard();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            // reset from app false.
                            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(manager);
                            Objects.requireNonNull(preferenceHelper);
                            preferenceHelper.preferences.edit().putBoolean("is_from_app", false).apply();
                        }
                    }
                } else {
                    // Also reached when the clip equals the last one, so copying the same clip
                    // twice shows this message.
                    String message = manager.getResources().getString(R.string.copy_other_data);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.copy_other_data)");
                    LanguageUtils.showToast(manager, message);
                }
            }
        } catch (Exception e) {
            // Any clipboard error is logged and dropped, so it never propagates out of the
            // callback.
            e.printStackTrace();
        }
    }
}
