/*
 * Kotlin callback that receives a translation and, when it is not null, saves and shows it paired
 * with the stored word and the activity's current source and target language codes. A null
 * translation is ignored.
 */
package app.camera.ocr;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslateExtractedWordFunction extends Lambda implements Function1 {
    public final CameraActivity activity;
    /**
     * The word that was sent for translation, kept so it is stored alongside its translation.
     */
    public final String word;

    public TranslateExtractedWordFunction(CameraActivity cameraActivity, String string) {
        super(1);
        this.activity = cameraActivity;
        this.word = string;
    }

    @Override
    public Object invoke(Object object) {
        String string = (String)object;
        if (string != null) {
            CameraActivity cameraActivity = this.activity;
            String string2 = this.word;
            // The language codes are read when the translation arrives, not when it was requested,
            // and requireNonNull throws if either is null.
            CameraActivity.saveAndShowResult(cameraActivity, string2, string, Objects.requireNonNull(cameraActivity.sourceLangCode), Objects.requireNonNull(cameraActivity.targetLangCode));
        }
        return Unit.INSTANCE;
    }
}
