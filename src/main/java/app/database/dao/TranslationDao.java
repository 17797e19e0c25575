package app.database.dao;

/**
 * Declares no methods; TranslationDaoImpl implements it.
 */
public interface TranslationDao{}
