/*
 * Finishes one OCR translation. It flattens the translated text, fills and reveals the result
 * panel, schedules the activity's hide runnable, and saves the pair with its favorite flag to the
 * translation database. When the activity's ocrEnabled flag is off, all of this is skipped. View
 * updates and database calls happen in the same run, on whichever thread runs it.
 */
package app.camera.ocr;

import android.os.Handler;
import android.view.View;

import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import app.translation.model.TranslationEntity;
import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

public final class TranslationSaveTask implements Runnable {
    public final OcrPresenter presenter;
    public final String translatedText;
    public final String recognizedText;

    public TranslationSaveTask(OcrPresenter ocrPresenter, String translatedText, String recognizedText) {
        this.presenter = ocrPresenter;
        this.translatedText = translatedText;
        this.recognizedText = recognizedText;
    }

    @Override
    public final void run() {
        // Every run of tabs, newlines and carriage returns becomes one space, and the ends are
        // trimmed. For example, "Bonjour\n\tmonde\n" becomes "Bonjour monde".
        String replaceAll = this.translatedText.replaceAll("[\\t\\n\\r]+", " ").trim();
        OcrActivity ocrActivity = this.presenter.activity;
        // When false, nothing is shown or saved, and this translation is dropped.
        if (ocrActivity.ocrEnabled) {
            ocrActivity.outputText.setText(replaceAll);
            ocrActivity.progressOcr.setVisibility(View.GONE);
            ocrActivity.resultTarLang.setText(ocrActivity.targetLangName);
            ocrActivity.outputContainer.setVisibility(View.VISIBLE);
            ocrActivity.moreContainer.setVisibility(View.VISIBLE);
            ocrActivity.resultShown = true;
            // hideRunnable runs 600 ms later on the Looper of the thread that creates this
            // Handler.
            new Handler().postDelayed(ocrActivity.hideRunnable, 600L);
            // The key is source code + recognized text + target code, e.g. "enHellofr", as on the
            // other screens. The favorite flag is looked up by this key before the entity is built.
            String uniqueId = ocrActivity.sourceLangCode + this.recognizedText + ocrActivity.targetLangCode;
            TranslationDb database = TranslationDb.getDatabase(ocrActivity);
            boolean favorite = ((TranslationDaoImpl) database.getTranslationDao()).isFavorite(uniqueId);
            // The entity stores the recognized text as source and the flattened text as
            // translation. It is kept on the activity before the insert, so the activity holds the
            // same object that was saved.
            ocrActivity.currentTranslation = new TranslationEntity(ocrActivity.sourceLangCode, ocrActivity.targetLangCode, this.recognizedText, replaceAll, ocrActivity.sourceLangPairCode, ocrActivity.targetLangPairCode, uniqueId, favorite);
            TranslationDao translationDao = database.getTranslationDao();
            TranslationEntity translationEntity = ocrActivity.currentTranslation;
            ((TranslationDaoImpl) translationDao).insert(translationEntity);
        }
    }
}
