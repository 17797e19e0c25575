/*
 * Click handler for the clear-conversation dialog. It marks the activity as having no new
 * conversation and stops any text-to-speech in progress. It then deletes every stored conversation
 * row in one database transaction and dismisses the activity's dialog. A null database or dialog
 * field throws the Kotlin uninitialized-property exception instead.
 */
package app.conversation;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;

import app.database.dao.ConversationDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.hasNewConversation = false;
        TextToSpeech speech = activity.textToSpeech;
        if (speech != null) {
            // Any speech still playing is stopped before the rows are removed.
            speech.stop();
        }
        TranslationDb db = activity.database;
        if (db != null) {
            ConversationDaoImpl dao = (ConversationDaoImpl) db.getConversationDao();
            // The shared delete statement is taken from the DAO and must be released on both the
            // failure and the success path; the two release calls below cover each path.
            SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } catch (Throwable e) {
                dao.database.endTransaction();
                dao.deleteAllStatement.release(statement);
                throw e;
            }
            dao.database.endTransaction();
            // releases the shared delete statement
            SharedSQLiteStatement deleteAllStatement = dao.deleteAllStatement;
            deleteAllStatement.release(statement);
            // The dialog is dismissed only after the delete has committed; an exception above
            // skips the dismissal.
            Dialog dialog = activity.dialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
    }
}
