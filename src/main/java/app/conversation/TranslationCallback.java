/*
 * Receives the outcome of a Translator request made from ConversationActivity. On error it hides
 * the progress layout, clears the busy flag and shows a network toast. On success it builds a
 * ConversationModel whose language codes follow the current speaker and inserts it in a database
 * transaction. In conversation-list mode it also appends the model to the displayed list, scrolls
 * to it, stores its language and text for speech, hides the progress layout and schedules
 * SpeakTranslationRunnable 500 ms later.
 */
package app.conversation;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;
import com.alvolor.languagetranslator.freetranslation.database.TranslationDb;
import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import app.conversation.ui.ConversationAdapter;
import app.database.dao.ConversationDaoImpl;
import app.helpers.LanguageUtils;
import app.translator.Translator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * A callback to check the status of performed translation.
 * saves the translation to database
 */
public final class TranslationCallback implements Translator.TranslationCallback {
    /**
     * Activity whose fields supply the language codes, database, displayed list, adapter and views
     * used by both callbacks.
     */
    public final ConversationActivity activity;
    public final String inputWord;
    public final String sourceText;

    /**
     * constructor of {@link TranslationCallback} class
     *
     * @param activity: source activity that will execute the methods of this class
     * @param inputWord: input word from the user
     * @param sourceText: second text passed by the caller
     */
    public TranslationCallback(ConversationActivity activity, String inputWord, String sourceText) {
        this.activity = activity;
        this.inputWord = inputWord;
        this.sourceText = sourceText;
    }

    /**
     * called when an error occurs
     */
    @Override
    public void onError() {
        ConversationActivity activity = this.activity;

        ((RelativeLayout) activity.findViewById(R.id.layout_progress)).setVisibility(View.GONE);
        // isBusy is cleared here, since this path starts no speech step. onTranslationDone is
        // called on both the error path and the success path.
        activity.isBusy = false;
        LanguageUtils.showToast(activity, "Network error, please check the network and try again");
        LanguageUtils.onTranslationDone(activity);
    }

    @Override
    public void onSuccess(String translation) {
        // onTranslationDone runs before anything is stored, so it is called even if a later step
        // throws.
        LanguageUtils.onTranslationDone(this.activity);
        ConversationActivity activity = this.activity;
        String inputWord = this.inputWord;
        // A null translation throws here, before any model is built or stored.
        Intrinsics.checkNotNull(translation);
        Objects.requireNonNull(activity);
        ConversationModel model = new ConversationModel();
        model.setInputWord(inputWord);
        model.setTranslatedWord(translation);
        // The language pair follows who spoke. For the FROM speaker the input gets
        // fromLangCodeSupport and the output toLangCodeSupport; for any other speaker the pair is
        // reversed. With "en" and "fr" that gives en to fr for FROM and fr to en otherwise, and
        // the origin is set to "from" or "to" to match.
        if (activity.speaker == ConversationActivity.Speaker.FROM) {
            model.setOrigin("from");
            String fromLangCodeSupport = activity.fromLangCodeSupport;
            if (fromLangCodeSupport != null) {
                model.setInputWordLangCode(fromLangCodeSupport);
                String toLangCodeSupport = activity.toLangCodeSupport;
                if (toLangCodeSupport != null) {
                    model.setTranslatedWordLangCode(toLangCodeSupport);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("toLangCodeSupport");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fromLangCodeSupport");
                throw null;
            }
        } else {
            model.setOrigin("to");
            String toLangCodeSupport = activity.toLangCodeSupport;
            if (toLangCodeSupport != null) {
                model.setInputWordLangCode(toLangCodeSupport);
                String fromLangCodeSupport = activity.fromLangCodeSupport;
                if (fromLangCodeSupport != null) {
                    model.setTranslatedWordLangCode(fromLangCodeSupport);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fromLangCodeSupport");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toLangCodeSupport");
                throw null;
            }
        }
        // The flag is set before the insert, so it stays true even if the insert throws.
        activity.hasNewConversation = true;
        TranslationDb db = activity.database;
        if (db != null) {
            ConversationDaoImpl dao = (ConversationDaoImpl) db.getConversationDao();
            // The insert runs inside a transaction that is always ended in finally. A throw rolls
            // it back and skips the list update below.
            dao.database.beginTransaction();
            try {
                dao.insertionAdapter.insert(model);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            // Outside "conversation_list" mode the row is stored, but the visible list, scrolling,
            // progress layout and speech are left untouched.
            if (Intrinsics.areEqual(activity.listMode, "conversation_list")) {
                activity.conversationDataList.add(model);
                ConversationAdapter conversationAdapter = activity.adapter;
                if (conversationAdapter != null) {
                    conversationAdapter.update(activity.conversationDataList);
                }
                // Scrolls to the new last index, size - 1; with three messages that is position 2.
                RecyclerView.LayoutManager layoutManager =
                        ((RecyclerView) activity.
                                findViewById(R.id.recycler_conversation)).getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.smoothScrollToPosition((RecyclerView) activity.
                            findViewById(R.id.recycler_conversation), null, activity.conversationDataList.size() - 1);
                }
                // The model just added is the last element, so its translated language code and
                // text become the values SpeakTranslationRunnable reads later.
                List<ConversationModel> conversationList = activity.conversationDataList;
                String translatedWordLangCode =
                        conversationList.get(conversationList.size() - 1).getTranslatedWordLangCode();
                Intrinsics.checkNotNullExpressionValue(translatedWordLangCode, "conversationDataList[con\u20261].translatedWordLangCode");
                activity.speakerLanguageCode = translatedWordLangCode;
                List<ConversationModel> conversationList1 = activity.conversationDataList;
                String translatedWord = conversationList1.get(conversationList1.size() - 1).getTranslatedWord();
                Intrinsics.checkNotNullExpressionValue(translatedWord, "conversationDataList[con\u2026.size - 1].translatedWord");
                activity.translation = translatedWord;
                ((RelativeLayout) activity.findViewById(R.id.layout_progress)).setVisibility(View.GONE);
                // new Handler() binds to the calling thread's Looper, so this callback must run on
                // a thread that has one, such as the main thread. Speaking starts 500 ms after the
                // list update.
                new Handler().postDelayed(new SpeakTranslationRunnable(activity), 500L);
            }
            return;
        }
        // Reached only when the activity's database field is null.
        Intrinsics.throwUninitializedPropertyAccessException("database");
        throw null;
    }
}
