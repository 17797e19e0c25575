package app.language.recognition;

import android.app.Activity;

import com.alvolor.language.all.speech.text.gpt.R;

import app.helpers.LanguageUtils;

import d.d.b.b.o.g_2;

import g.r.a.l;

import java.util.Collections;

public final class LanguageCheckListener implements g_2 {
    public final String language;
    public final l successCallback;
    public final Activity activity;

    @Override
    public final void onSuccess(Object object) {
        String language = this.language;
        l successCallback = this.successCallback;
        Activity activity = this.activity;
        // The success value must be a d.d.f.e.d.a; anything else throws ClassCastException here.
        d.d.f.e.d.a result = (d.d.f.e.d.a) object;
        g.r.b.g_2.e(successCallback, "$resultSuccess");
        g.r.b.g_2.e(activity, "$activity");

        // The language of the last recognized block is the one compared
        String recognizedLanguage = "";
        // Earlier blocks are overwritten, so a match in any block but the last is ignored.
        for (d.d.f.e.d.a.d_2 block : Collections.unmodifiableList(result.a_4)) {
            recognizedLanguage = block.b;
            g.r.b.g_2.d(recognizedLanguage, "blocks.recognizedLanguage");
        }

        // On a match only result.b reaches the callback; otherwise the callback is never called
        // and a message is shown.
        if (g.r.b.g_2.a(recognizedLanguage, language)) {
            successCallback.g(result.b);
        } else {
            String string = activity.getResources().getString(R.string.lang_not_detected);
            g.r.b.g_2.d(string, "activity.resources.getSt…string.lang_not_detected)");
            LanguageUtils.showMessage(activity, string);
        }
    }

    public LanguageCheckListener(String language, l successCallback, Activity activity) {
        this.language = language;
        this.successCallback = successCallback;
        this.activity = activity;
    }
}
