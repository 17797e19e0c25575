/*
 * Displays saved chats in a RecyclerView and tracks multi-selection through each SavedChat's own
 * selected flag, not through state in the adapter. Each bind wires three row listeners that call
 * back into the shared SavedChatActionListener. toggleSelection, clearSelection and
 * setSelectionMode change the flags, notify that listener and request rebinds. hasSelectedChats
 * decides both row styling and when selection ends.
 */
package app.conversation.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.database.entity.SavedChat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.chat.callbacks.SavedChatActionListener;

public final class SavedChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until data is supplied. Assigning this field triggers no
     * notify call, so whoever replaces it must notify the adapter.
     */
    public List<? extends SavedChat> chats = new ArrayList<>();

    /**
     * Written only by setSelectionMode. Row binding relies on the per-chat flags instead.
     */
    public boolean selectionMode;

    /**
     * May be null. Each selection method and row listener checks it before calling.
     */
    public SavedChatActionListener listener;

    public final class SavedChatViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;

        public AppCompatTextView totalView;

        public AppCompatImageView deleteButton;

        public AppCompatImageView selectedIcon;

        public ConstraintLayout cardContainer;

        /**
         * Looks up each view once per inflated row. The casts require li_saved_chat to hold these
         * exact widget types under these ids, or construction throws ClassCastException.
         */
        public SavedChatViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tv_label_chat_name);
            this.nameView = (AppCompatTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_label_total_saved);
            this.totalView = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.iv_delete_chat);
            this.deleteButton = (AppCompatImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.iv_selected_chat);
            this.selectedIcon = (AppCompatImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.card_container_personal);
            this.cardContainer = (ConstraintLayout) findViewById5;
        }
    }

    @Override
    public int getItemCount() {
        return this.chats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are recreated on every bind, so they capture this row's current chat and
        // position, and a recycled view never keeps an earlier row's handlers.
        SavedChat chat = chats.get(position);
        SavedChatViewHolder viewHolder = (SavedChatViewHolder) holder;
        viewHolder.nameView.setText(chat.getPersonName());
        // Example: with a total of 5, the text is the label resource followed by ": 5".
        viewHolder.totalView.setText(viewHolder.itemView.getContext().getString(R.string.label_total_chats) + ": " + chat.getTotalChat());
        viewHolder.deleteButton.setOnClickListener(new SavedChatDeleteClickListener(this, chat));
        viewHolder.itemView.setOnClickListener(new SavedChatClickListener(this, chat, position));
        viewHolder.itemView.setOnLongClickListener(new SavedChatLongClickListener(this, position));
        // Selected rows hide delete, show the check icon and use the selected background, then
        // return early.
        if (chat.isChatSelected()) {
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.cardContainer.setBackground(viewHolder.itemView.getContext().getDrawable(R.drawable.chat_card_selected));
            return;
        }
        // While any chat is selected, the delete button is hidden on every item
        if (hasSelectedChats()) {
            // Example: with chats A (selected) and B (not), A takes the early return above, while
            // B lands here with delete hidden, no check icon and the unselected background.
            viewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        // Reset explicitly because a recycled view may still show the check icon and background
        // from a selected row.
        viewHolder.selectedIcon.setVisibility(View.GONE);
        viewHolder.cardContainer.setBackground(viewHolder.itemView.getContext().getDrawable(R.drawable.chat_card_unselected));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false lets RecyclerView attach the row itself. There is a single row layout, so
        // viewType is not consulted.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_saved_chat, viewGroup, false);
        return new SavedChatViewHolder(inflate);
    }

    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        SavedChatActionListener savedChatActionListener = this.listener;
        if (savedChatActionListener != null) {
            savedChatActionListener.onToggled(selectionMode);
        }
        // Requests a full rebind so every row re-evaluates delete visibility and styling.
        notifyDataSetChanged();
    }

    /**
     * Linear scan that stops at the first selected chat. It returns false for an empty list.
     */
    public final boolean hasSelectedChats() {
        List<? extends SavedChat> list = this.chats;
        Iterator<? extends SavedChat> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().isChatSelected()) {
                return true;
            }
        }
        return false;
    }

    public final void clearSelection() {
        Iterator<? extends SavedChat> it = this.chats.iterator();
        while (it.hasNext()) {
            it.next().setChatSelected(false);
        }
        // Flags are cleared first so that the rebind inside setSelectionMode draws every row as
        // unselected. The listener then receives onToggled(false).
        setSelectionMode(false);
    }

    public final ArrayList<SavedChat> getSelectedChats() {
        ArrayList<SavedChat> arrayList = new ArrayList<>();
        List<? extends SavedChat> list = this.chats;
        // Returns a new list that is empty when nothing is selected or there are no chats.
        // Modifying it does not touch chats.
        if (!list.isEmpty()) {
            for (SavedChat savedChat : this.chats) {
                if (savedChat.isChatSelected()) {
                    arrayList.add(savedChat);
                }
            }
        }
        return arrayList;
    }

    public final void toggleSelection(int position) {
        // Flips the stored flag. position must be a valid index into chats, or get throws.
        chats.get(position).setChatSelected(!chats.get(position).isChatSelected());
        // Example: unselecting the only selected chat makes hasSelectedChats false, so selection
        // ends through setSelectionMode(false). Selecting a second chat instead sends
        // onSelectionChanged(true, 2).
        if (!hasSelectedChats()) {
            setSelectionMode(false);
        } else {
            int size = getSelectedChats().size();
            SavedChatActionListener savedChatActionListener = this.listener;
            if (savedChatActionListener != null) {
                savedChatActionListener.onSelectionChanged(true, size);
            }
        }
        // Rebinds the toggled row so its styling matches the new flag. When selection ended,
        // setSelectionMode has already requested a full rebind.
        notifyItemRangeChanged(position, 1);
    }
}
