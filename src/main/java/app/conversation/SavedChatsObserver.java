/*
 * LiveData observer for SavedChatActivity that switches between the saved-chat list and an
 * empty-state message. A non-empty list goes to the activity's SavedChatAdapter, which is
 * refreshed, and the RecyclerView is shown. A null or empty list hides the RecyclerView and shows
 * the no-saved-chat text.
 */
package app.conversation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.SavedChatActivity;

import app.conversation.ui.SavedChatAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * implementation of {@link Observer}. checks
 * if the data is empty or not, if the data is empty
 * a message is shown, otherwise the saved chats.
 */
public final class SavedChatsObserver implements Observer {
    public final SavedChatActivity activity;

    public SavedChatsObserver(SavedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object savedChats) {
        SavedChatActivity activity = this.activity;
        // The raw Observer delivers an Object, so the value is cast to List without a check; a
        // value that is not a List throws a ClassCastException.
        List list = (List) savedChats;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (!(list == null || list.isEmpty())) {
            SavedChatAdapter adapter = activity.adapter;
            // If the adapter is not set yet, the RecyclerView is still made visible but keeps its
            // previous contents.
            if (adapter != null) {
                Intrinsics.checkNotNullExpressionValue(list, "data");
                Intrinsics.checkNotNullParameter(list, "data");

                // The adapter takes the observed list by reference, and notifyDataSetChanged
                // redraws every row.
                adapter.chats = list;
                adapter.notifyDataSetChanged();
            }
            ((RecyclerView) activity.findViewById(R.id.rv_saved_chat))
                    .setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.tv_no_saved_chat))
                    .setVisibility(View.GONE);
        } else {
            ((RecyclerView) activity.findViewById(R.id.rv_saved_chat))
                    .setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.tv_no_saved_chat))
                    .setVisibility(View.VISIBLE);
        }
    }
}
