/*
 * Shows a list of translation entities as bookmark rows, each with its input and output text and
 * the flags of both languages, and keeps a multi-select state in each entity's pinned flag.
 * onCreateViewHolder inflates a row and the view holder looks up its child views once;
 * onBindViewHolder fills those views and attaches click, long-click and delete-icon listeners that
 * report back through the shared listener field. toggleItem, clearSelection and setSelectionMode
 * change the pinned flags and the selectionMode field, tell the listener, and ask RecyclerView to
 * rebind rows.
 */
package app.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.callbacks.AppUtils;
import app.translation.model.TranslationEntity;
import app.update.callback.UpdateListener;

import com.alvolor.language.all.speech.text.gpt.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives every row event and selection change; it may stay null, so each use checks it
     * first.
     */
    public UpdateListener listener;
    /**
     * Rows to show, one per entity, in display order; selection is stored by flipping each
     * entity's pinned flag in place, with no separate set of selected items.
     */
    public List<? extends TranslationEntity> items = new ArrayList();
    public boolean selectionMode;

    /**
     * Caches a row's child views so that binding a recycled row does not search the layout again.
     */
    public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public ImageView bookmarkIcon;
        public ImageView deleteIcon;
        public ImageView inputFlag;
        public TextView inputText;
        public ImageView outputFlag;
        public TextView outputText;
        /**
         * Enclosing adapter, passed to the listeners created while binding.
         */
        public final BookmarkAdapter outerAdapter = BookmarkAdapter.this;

        public BookmarkViewHolder(View view) {
            super(view);
            View inputTextView = view.findViewById(R.id.tv_history_input);
            this.inputText = (TextView) inputTextView;
            View outputTextView = view.findViewById(R.id.tv_history_output);
            this.outputText = (TextView) outputTextView;
            View inputFlagView = view.findViewById(R.id.iv_flag_from);
            this.inputFlag = (ImageView) inputFlagView;
            View outputFlagView = view.findViewById(R.id.iv_flag_to);
            this.outputFlag = (ImageView) outputFlagView;
            View deleteIconView = view.findViewById(R.id.iv_delete_history);
            this.deleteIcon = (ImageView) deleteIconView;
            View bookmarkIconView = view.findViewById(R.id.iv_bookmark_selected);
            this.bookmarkIcon = (ImageView) bookmarkIconView;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entity at the bound position supplies the texts, flags, listeners and pinned styling
        // below; the cast holds because onCreateViewHolder only builds BookmarkViewHolder.
        TranslationEntity translationEntity = this.items.get(position);
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        bookmarkViewHolder.inputText.setText(translationEntity.inputText);
        bookmarkViewHolder.outputText.setText(translationEntity.outputText);
        Context context = bookmarkViewHolder.itemView.getContext();
        String outputLanguage = translationEntity.outputLanguage;
        bookmarkViewHolder.outputFlag.setImageDrawable(AppUtils.getFlagDrawable(context, outputLanguage));
        String inputLanguage = translationEntity.inputLanguage;
        bookmarkViewHolder.inputFlag.setImageDrawable(AppUtils.getFlagDrawable(context, inputLanguage));
        BookmarkAdapter bookmarkAdapter = bookmarkViewHolder.outerAdapter;
        View view = bookmarkViewHolder.itemView;
        // Listeners are recreated on each bind with this position and entity, so a recycled row
        // reports the item it currently shows.
        view.setOnClickListener(new BookmarkItemClickListener(bookmarkAdapter, translationEntity, position));
        view.setOnLongClickListener(new BookmarkItemLongClickListener(bookmarkAdapter, position));
        bookmarkViewHolder.deleteIcon.setOnClickListener(new BookmarkIconClickListener(bookmarkAdapter, translationEntity));
        // A pinned row gets the selected background, shows the bookmark mark and hides the delete
        // icon (visibility 0 is VISIBLE, 8 is GONE); both branches set all three properties so a
        // recycled row does not keep the other state.
        if (translationEntity.pinned) {
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_history_selected));
            bookmarkViewHolder.bookmarkIcon.setVisibility(0);
            bookmarkViewHolder.deleteIcon.setVisibility(8);
        } else {
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_history_un_selected));
            bookmarkViewHolder.bookmarkIcon.setVisibility(8);
            bookmarkViewHolder.deleteIcon.setVisibility(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_history_bookmark, viewGroup, false);
        return new BookmarkViewHolder(inflate);
    }

    /**
     * Unpins every entity, then leaves selection mode, whose full refresh redraws all rows.
     */
    public final void clearSelection() {
        for (TranslationEntity translationEntity : this.items) {
            translationEntity.pinned = false;
        }
        setSelectionMode(false);
    }

    /**
     * Collects pinned entities in list order into a new list; an empty items list gives an empty
     * result.
     */
    public final ArrayList<TranslationEntity> getSelectedItems() {
        ArrayList<TranslationEntity> arrayList = new ArrayList<>();
        if (!this.items.isEmpty()) {
            for (TranslationEntity next : this.items) {
                if (next.pinned) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    /**
     * Flips one entity's pinned flag, then scans for any pinned entity, stopping at the first.
     * Example: with A pinned and B not, toggling 0 unpins A, the scan finds nothing and selection
     * mode is switched off; toggling 1 instead pins B and the listener gets
     * onVisibilityChanged(true, 2).
     */
    public final void toggleItem(int i) {
        this.items.get(i).pinned = !this.items.get(i).pinned;
        Iterator<? extends TranslationEntity> it = this.items.iterator();
        boolean anySelected = false;
        while (true) {
            if (it.hasNext()) {
                if (it.next().pinned) {
                    anySelected = true;
                    break;
                }
            } else {
                break;
            }
        }
        // Leave selection mode once nothing is selected any more
        if (!anySelected) {
            setSelectionMode(false);
        } else {
            int size = getSelectedItems().size();
            UpdateListener updateListener = this.listener;
            if (updateListener != null) {
                updateListener.onVisibilityChanged(true, size);
            }
        }
        // Runs in both branches, even after setSelectionMode has refreshed everything, so the
        // toggled row is rebound.
        notifyItemChanged(i);
    }

    /**
     * Stores the flag, reports it through onEnabledChanged and rebinds every row, because the
     * change can affect any of them.
     */
    public final void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        UpdateListener updateListener = this.listener;
        if (updateListener != null) {
            updateListener.onEnabledChanged(enabled);
        }
        notifyDataSetChanged();
    }
}
