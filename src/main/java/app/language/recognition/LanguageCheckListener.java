package app.language.recognition;

import android.app.Activity;

import com.alvolor.language.all.speech.text.gpt.R;

import app.helpers.LanguageUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class LanguageCheckListener implements OnSuccessListener {
    public final String language;
    public final Function1 successCallback;
    public final Activity activity;

    @Override
    public final void onSuccess(Object object) {
        String language = this.language;
        Function1 successCallback = this.successCallback;
        Activity activity = this.activity;
        // The success value must be a Text; anything else throws ClassCastException here.
        Text result = (Text) object;
        Intrinsics.checkNotNullParameter(successCallback, "$resultSuccess");
        Intrinsics.checkNotNullParameter(activity, "$activity");

        // The language of the last recognized block is the one compared
        String recognizedLanguage = "";
        // Earlier blocks are overwritten, so a match in any block but the last is ignored.
        for (Text.TextBlock block : Collections.unmodifiableList(result.getTextBlocks())) {
            recognizedLanguage = block.getRecognizedLanguage();
            Intrinsics.checkNotNullExpressionValue(recognizedLanguage, "blocks.recognizedLanguage");
        }

        // On a match only the text reaches the callback; otherwise the callback is never called
        // and a message is shown.
        if (Intrinsics.areEqual(recognizedLanguage, language)) {
            successCallback.invoke(result.getText());
        } else {
            String string = activity.getResources().getString(R.string.lang_not_detected);
            Intrinsics.checkNotNullExpressionValue(string, "activity.resources.getSt…string.lang_not_detected)");
            LanguageUtils.showMessage(activity, string);
        }
    }

    public LanguageCheckListener(String language, Function1 successCallback, Activity activity) {
        this.language = language;
        this.successCallback = successCallback;
        this.activity = activity;
    }
}
