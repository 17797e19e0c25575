package app.database.dao;

import androidx.lifecycle.LiveData;

import app.translation.model.TranslationEntity;

import java.util.List;

/**
 * Declares what callers reach through the interface; TranslationDaoImpl implements it.
 */
public interface TranslationDao{
    /** The newest rows first, at most limit of them, kept up to date as the table changes. */
    LiveData<List<TranslationEntity>> loadRecentTranslations(int limit);
}
