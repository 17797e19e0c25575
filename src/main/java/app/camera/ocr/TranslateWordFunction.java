/*
 * Kotlin callback that receives a translation and, when it is not null, saves and shows it paired
 * with the stored text and the source and target codes read from the activity at that moment.
 */
package app.camera.ocr;

import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslateWordFunction extends Lambda implements Function1 {
    public final CameraActivity activity;
    /**
     * The source text the translation belongs to.
     */
    public final String text;

    public TranslateWordFunction(CameraActivity cameraActivity, String string) {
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
            // A null language code makes requireNonNull throw here instead of saving a record
            // without a language.
            CameraActivity.saveAndShowResult(cameraActivity, string2, string, Objects.requireNonNull(cameraActivity.sourceLangCode), Objects.requireNonNull(cameraActivity.targetLangCode));
        }
        return Unit.INSTANCE;
    }
}
