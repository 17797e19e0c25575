/*
 * Click handler that builds a TranslationEntity and opens it. The entity holds the clip screen's
 * trimmed input and output texts, the activity's language codes and locale, and a favorite flag
 * read from the translation database. It passes the entity to LanguageUtils.openTranslation with
 * the tag "clip_activity" and then finishes the activity. The favorite lookup runs synchronously
 * on the click thread.
 */
package app.clipboard;

import android.view.View;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.clipboard.viewmodel.ClipBoardViewModel;
import app.database.dao.TranslationDaoImpl;
import app.helpers.LanguageUtils;
import app.translation.model.TranslationEntity;

import kotlin.jvm.internal.Intrinsics;

import app.util.Utils;

import java.util.Objects;

/**
 * passes the clip input and output on as a TranslationEntity,
 * together with its favorite state, and closes the activity
 */
public final class ClipSaveClickListener implements View.OnClickListener {
    public final CopyToClipActivity activity;

    public ClipSaveClickListener(CopyToClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CopyToClipActivity activity = this.activity;
        int defaultFlag = CopyToClipActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String rightLangCode = activity.rightLangCode;
        String supportedLangCode = activity.supportedLangCode;
        String inputText = Utils.getTrimmedText((TextView) activity
                .findViewById(R.id.tv_clip_input));
        String outputText = Utils.getTrimmedText((TextView) activity
                .findViewById(R.id.tv_clip_output));
        // The id joins the source code, the input text and the supported code with no separator,
        // so "en" + "hello" + "fr" gives "enhellofr". The same string is used for the favorite
        // lookup and stored in the entity, so both must be built the same way.
        String id = activity.sourceLangCode + inputText + supportedLangCode;
        ClipBoardViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(id, "id");
        // The DAO is cast to its implementation and queried directly. The boolean it returns
        // becomes the entity's favorite state.
        boolean isFavorite = ((TranslationDaoImpl) TranslationDb.getDatabase(viewModel.context).getTranslationDao()).isFavorite(id);
        LanguageUtils.openTranslation(activity, new TranslationEntity(activity.sourceLangCode, supportedLangCode, inputText, outputText,
                activity.sourceLocale, rightLangCode, id, isFavorite
        ), "clip_activity");
        // Finishing comes after openTranslation, so the clip screen closes only once the
        // translation has been handed on.
        activity.finish();
    }
}
