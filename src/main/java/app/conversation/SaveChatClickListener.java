/*
 * Click handler for the save-chat dialog. It reads the chat name from the input field, and if the
 * trimmed name is empty it shows a toast and stops. Otherwise it serializes the activity's
 * conversation list to JSON with Gson and inserts it as a SavedChat inside a database transaction,
 * then dismisses the dialog. The activity's database must be set, or the Kotlin
 * uninitialized-property exception is thrown.
 */
package app.conversation;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;
import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import app.database.dao.SavedChatDaoImpl;
import app.helpers.LanguageUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

/**
 * checks if the input field is empty or
 * not. If the field is empty, it will
 * show a message on the screen,
 * otherwise it will store the conversation
 * to database and dismiss the dialog
 */
public final class SaveChatClickListener implements View.OnClickListener {
    public final AppCompatEditText inputField;
    public final ConversationActivity activity;
    public final Dialog dialog;

    public SaveChatClickListener(AppCompatEditText inputField, ConversationActivity activity, Dialog dialog) {
        this.inputField = inputField;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppCompatEditText inputField = this.inputField;
        ConversationActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(inputField, "$etInputField");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // Both conditions test the same trimmed text, so the toast path is taken exactly when the
        // name is blank. For example, "   " trims to "" and shows the message_set_name toast while
        // the dialog stays open.
        if (!(StringsKt.trim(String.valueOf(inputField.getText())).toString().length() > 0)) {
            if (Intrinsics.areEqual(StringsKt.trim(String.valueOf(inputField.getText())).toString(), "")) {
                String message = activity.getString(R.string.message_set_name);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.message_set_name)");
                LanguageUtils.showToast(activity, message);
                return;
            }
        }

        String chatName = StringsKt.trim(String.valueOf(inputField.getText())).toString();
        List<ConversationModel> conversationList = activity.conversationDataList;
        Intrinsics.checkNotNullParameter(conversationList, "dataList");

        // The list is stored under the key "conversationList:", trailing colon included, so two
        // messages become {"conversationList:":[{...},{...}]}. Any code that reads the saved JSON
        // back must use that exact key.
        HashMap hashMap = new HashMap<>();
        hashMap.put("conversationList:", conversationList);

        String json = new Gson().toJson(hashMap);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(map)");

        // The third argument is the number of messages at save time, taken from the same list that
        // was just serialized.
        SavedChat chat = new SavedChat(chatName, json, activity.conversationDataList.size());
        TranslationDb db = activity.database;
        if (db != null) {
            SavedChatDaoImpl dao = (SavedChatDaoImpl) db.getSavedConversationDao();
            // The insert runs inside a transaction that is always ended in finally. If insert
            // throws, the transaction rolls back, the exception propagates and the dialog stays
            // open.
            dao.database.beginTransaction();
            try {
                dao.insertionAdapter.insert(chat);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
    }
}
