/*
 * RecyclerView adapter for a conversation that binds each turn as a sender or receiver bubble by
 * its origin, while a separate selection list marks turns for bulk removal. update and clear
 * replace or shrink the shown list and end the selection, and toggleSelection adds or removes one
 * turn. Each change is reported to the optional ConversationActionListener before the views are
 * refreshed.
 */
package app.conversation.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel;

import java.util.ArrayList;
import java.util.List;

import app.chat.callbacks.ConversationActionListener;

/**
 * Shows conversation turns as bubbles: a "from" turn on the sender side, any other on the receiver
 * side. A long press selects a turn; the selected turns are kept in conversations.
 */
public final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types pick the layout in onCreateViewHolder and decide which holder class
     * onBindViewHolder sees.
     */
    private static final int TYPE_SENDER = 0;
    private static final int TYPE_RECEIVER = 1;

    /**
     * May be null; every call to it is guarded.
     */
    public ConversationActionListener listener;

    /** The selected turns. */
    public final List<ConversationModel> conversations = new ArrayList<>();

    /**
     * The list being shown. After update it is the caller's own list, so removals in clear()
     * change that list too.
     */
    private List<ConversationModel> items = new ArrayList<>();

    /** A bubble: the turn's two texts and its speaker icon. */
    public abstract static class BubbleViewHolder extends RecyclerView.ViewHolder {
        public final View bubble;
        public final TextView inputView;
        public final TextView translatedView;
        public final ImageView speakButton;

        BubbleViewHolder(View view) {
            super(view);
            bubble = view.findViewById(R.id.layout_bubble);
            inputView = view.findViewById(R.id.tv_input_word);
            translatedView = view.findViewById(R.id.tv_translated_word);
            speakButton = view.findViewById(R.id.iv_speak_conversation);
        }
    }

    public final class ConversationSenderViewHolder extends BubbleViewHolder {
        public ConversationSenderViewHolder(View view) {
            super(view);
        }
    }

    public final class ConversationReceiverViewHolder extends BubbleViewHolder {
        public ConversationReceiverViewHolder(View view) {
            super(view);
        }
    }

    /** Shows this list; it is kept, not copied, and the selection starts empty. */
    public void update(List<ConversationModel> list) {
        items = list;
        // onToggled(false) is reported only when a selection actually existed, so a refresh
        // without one stays quiet.
        if (!conversations.isEmpty()) {
            conversations.clear();
            if (listener != null) {
                listener.onToggled(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return !conversations.isEmpty();
    }

    public void toggleSelection(int position) {
        ConversationModel model = items.get(position);
        // List.remove matches by equals and returns false when the turn was not selected, so one
        // call either deselects the turn or selects it.
        if (!conversations.remove(model)) {
            conversations.add(model);
        }
        if (listener != null) {
            // The listener gets whether any turn is still selected and the new count: true and 2
            // after selecting a second turn, false and 0 after deselecting the last.
            listener.onSelectionChanged(isSelectionMode(), conversations.size());
        }
        // Only the toggled row is rebound, which switches its bubble background.
        notifyItemChanged(position);
    }

    /** Takes the selected turns off the list and ends the selection. */
    public void clear() {
        // removeAll drops every shown turn that is equal to any selected one.
        items.removeAll(conversations);
        conversations.clear();
        if (listener != null) {
            // Unlike update, this always reports onToggled(false), even when nothing was selected.
            listener.onToggled(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Writing the constant first keeps a null origin from throwing; such a turn is shown as a
        // receiver.
        return "from".equals(items.get(position).getOrigin()) ? TYPE_SENDER : TYPE_RECEIVER;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SENDER) {
            return new ConversationSenderViewHolder(inflater.inflate(R.layout.li_conversation_sender, parent, false));
        }
        return new ConversationReceiverViewHolder(inflater.inflate(R.layout.li_conversation_receiver, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationModel model = items.get(position);
        // Both holder types extend BubbleViewHolder, so the shared text views are filled once
        // before the side-specific part.
        BubbleViewHolder bubbleHolder = (BubbleViewHolder) holder;
        bubbleHolder.inputView.setText(model.getInputWord());
        bubbleHolder.translatedView.setText(model.getTranslatedWord());
        // The bubble background is what shows selection, so this check has to run on every bind.
        boolean selected = conversations.contains(model);
        if (holder instanceof ConversationSenderViewHolder) {
            ConversationSenderViewHolder sender = (ConversationSenderViewHolder) holder;
            sender.bubble.setBackgroundResource(selected ? R.drawable.bubble_selected : R.drawable.bubble_sender);
            // The listeners capture the position at bind time. update and clear call
            // notifyDataSetChanged, so every row is rebound with its current position.
            sender.itemView.setOnClickListener(new ConversationEntryClickListener(this, model, position));
            sender.itemView.setOnLongClickListener(new ConversationItemLongClickListener(this, position));
            sender.translatedView.setOnClickListener(new ConversationTranslatedClickListener(this, model));
            sender.speakButton.setOnClickListener(new ConversationSpeakClickListener(model, this, sender));
        } else {
            ConversationReceiverViewHolder receiver = (ConversationReceiverViewHolder) holder;
            receiver.bubble.setBackgroundResource(selected ? R.drawable.bubble_selected : R.drawable.bubble_receiver);
            receiver.itemView.setOnClickListener(new ConversationItemClickListener(this, model, position));
            receiver.itemView.setOnLongClickListener(new ConversationLongClickListener(this, position));
            receiver.translatedView.setOnClickListener(new ConversationWordClickListener(this, model));
            receiver.speakButton.setOnClickListener(new ConversationSpeakHolderClickListener(model, this, receiver));
        }
    }
}
