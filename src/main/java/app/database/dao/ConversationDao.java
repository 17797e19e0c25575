package app.database.dao;

import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

/**
 * Declares what callers reach through the interface; ConversationDaoImpl implements it.
 */
public interface ConversationDao{
    /** Deletes the row with the model's id. */
    void delete(ConversationModel model);
}
