/*
 * Click listener that flips the history entry's favourite flag on the activity, swaps the
 * favourite icon to match and writes the new value to the translation table. The row is chosen by
 * uniqueId when the activity has one and otherwise by the numeric historyId; with neither, only
 * the flag and icon change.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.details.HistoryDetailActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.database.dao.TranslationDaoImpl;
import app.translation.viewmodel.LanguageViewModel;

import kotlin.Unit;

import java.util.Objects;

public final class FavoriteClickListener implements View.OnClickListener {
    public final HistoryDetailActivity activity;

    public FavoriteClickListener(HistoryDetailActivity historyDetailActivity) {
        this.activity = historyDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = HistoryDetailActivity.CLASS_INIT;
        HistoryDetailActivity historyDetailActivity = this.activity;
        // The flag is flipped before the icon and the database write, so both read the new value.
        historyDetailActivity.isFavorite = !historyDetailActivity.isFavorite;
        if (historyDetailActivity.isFavorite) {
            ((ImageView) historyDetailActivity.findViewById(R.id.iv_toggle_favorite_history)).setImageResource(R.drawable.ic_favorite);
        } else {
            ((ImageView) historyDetailActivity.findViewById(R.id.iv_toggle_favorite_history)).setImageResource(R.drawable.ic_un_favorite);
        }
        String str = this.activity.uniqueId;
        Unit unit;
        // A null uniqueId leaves unit null, which is what sends control to the historyId branch
        // below.
        if (str == null) {
            unit = null;
        } else {
            LanguageViewModel viewModel = this.activity.getViewModel();
            // getClass() only serves to throw a NullPointerException if getViewModel returned
            // null.
            viewModel.getClass();
            TranslationDb translationDb = viewModel.database;
            // A null database throws here rather than skipping the write.
            Objects.requireNonNull(translationDb);
            ((TranslationDaoImpl) translationDb.getTranslationDao()).updateFavoriteByUniqueId(this.activity.isFavorite, str);
            unit = Unit.INSTANCE;
        }
        // no unique id: fall back to the numeric id
        if (unit == null) {
            Number number = this.activity.historyId;
            if (number != null) {
                int intValue = number.intValue();
                LanguageViewModel viewModel = this.activity.getViewModel();
                TranslationDb translationDb2 = viewModel.database;
                Objects.requireNonNull(translationDb2);
                ((TranslationDaoImpl) translationDb2.getTranslationDao()).updateFavoriteById(this.activity.isFavorite, intValue);
            }
        }
    }
}
