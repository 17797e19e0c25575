/*
 * Kotlin callback, passed by ExtractTextListener with the detected text, that receives the
 * translation and, unless it is null, saves and shows it with that text and the activity's current
 * language codes.
 */
package app.camera.ocr;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslateTextFunction extends Lambda implements Function1 {
    public final CameraActivity activity;
    /**
     * The detected text that was sent for translation, stored with its result.
     */
    public final String text;

    public TranslateTextFunction(CameraActivity cameraActivity, String string) {
        super(1);
        this.activity = cameraActivity;
        this.text = string;
    }

    @Override
    public Object invoke(Object object) {
        String string = (String)object;
        if (string != null) {
            CameraActivity cameraActivity = this.activity;
            String string2 = this.text;
            // requireNonNull throws if either language code was cleared before the translation
            // arrived.
            CameraActivity.saveAndShowResult(cameraActivity, string2, string, Objects.requireNonNull(cameraActivity.sourceLangCode), Objects.requireNonNull(cameraActivity.targetLangCode));
        }
        return Unit.INSTANCE;
    }
}
