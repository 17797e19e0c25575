package app.database.dao;

/**
 * Empty interface implemented by SavedChatDaoImpl.
 */
public interface SavedChatDao{}
