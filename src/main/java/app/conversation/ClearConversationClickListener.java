package app.conversation;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.database.dao.ConversationDaoImpl;

import c.w.k_2;
import c.y.a.f.f_2;

import g.r.b.g_2;

/**
 * clear conversations from db
 */
public final class ClearConversationClickListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public ClearConversationClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ConversationActivity activity = this.activity;
        int flag = ConversationActivity.defaultFlag;
        g_2.e(activity, "this$0");

        // Speech is stopped before rows are deleted, so no removed line is still being read aloud.
        activity.hasNewConversation = false;
        TextToSpeech speech = activity.textToSpeech;
        if (speech != null) {
            speech.stop();
        }
        TranslationDb db = activity.database;
        if (db != null) {
            ConversationDaoImpl dao = (ConversationDaoImpl) db.getConversationDao();
            f_2 statement = dao.deleteAllStatement.a();
            dao.db.c();
            try {
                statement.b();
                dao.db.m();
            } catch (Throwable e) {
                dao.db.g();
                dao.deleteAllStatement.c(statement);
                // On failure the error is rethrown after cleanup, so the dialog stays open and the
                // flag stays cleared.
                throw e;
            }
            dao.db.g();
            // releases the shared delete statement
            k_2 deleteAllStatement = dao.deleteAllStatement;
            if (statement == deleteAllStatement.c_4) {
                deleteAllStatement.a_4.set(false);
            }
            Dialog dialog = activity.dialog;
            if (dialog == null) {
                // A null dialog is found only after every row is already deleted.
                g_2.k("dialog");
                throw null;
            }
            dialog.dismiss();
        } else {
            // Reached when database is null; nothing is deleted and the dialog stays open.
            g_2.k("database");
            throw null;
        }
    }
}
