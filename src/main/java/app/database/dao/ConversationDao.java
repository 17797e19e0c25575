package app.database.dao;

/**
 * Declares no methods; ConversationDaoImpl implements it.
 */
public interface ConversationDao{}
