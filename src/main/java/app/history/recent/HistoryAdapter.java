/*
 * RecyclerView adapter that lists translation history entries. Each row shows the input and output
 * text, a star for the favorite flag, and source and target language flags. onCreateViewHolder
 * inflates the row layout into a HistoryViewHolder, and onBindViewHolder fills it from items and
 * attaches new star, delete and row click handlers tied to that position's entity. All three
 * handlers forward to the shared itemListener field, which this class never sets and which may
 * stay null. The adapter only reads items; the caller assigns a new list.
 */
package app.history.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.translation.model.TranslationEntity;
import app.listener.HistoryListener;
import app.resources.callbacks.AppUtils;

import com.alvolor.language.all.speech.text.gpt.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position n in the RecyclerView maps to items.get(n). The list starts empty, so getItemCount
     * returns 0 until a list is assigned.
     */
    public List<? extends TranslationEntity> items = new ArrayList();
    /**
     * Receives delete, favorite and row clicks. Each handler reads it when the click happens, and
     * a null value silently drops the event.
     */
    public HistoryListener itemListener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be within items; get throws if the list shrank without the RecyclerView
        // learning of it.
        TranslationEntity translationModel = this.items.get(position);
        // The cast holds because onCreateViewHolder only creates HistoryViewHolder instances.
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        Intrinsics.checkNotNullParameter(translationModel, "translationModel");
        historyViewHolder.inputWordText.setText(translationModel.inputText);
        historyViewHolder.translatedText.setText(translationModel.outputText);
        // Black star for favorites, gray otherwise. This is the only place the icon is set, so a
        // toggled flag shows up only after the row is bound again.
        if (translationModel.favorite) {
            historyViewHolder.favoriteIcon.setImageResource(R.drawable.ic_star_black_24dp);
        } else {
            historyViewHolder.favoriteIcon.setImageResource(R.drawable.ic_star_gray_24dp);
        }
        // Target language flag on the "to" icon and source flag on the "from" icon, both looked up
        // with the row view's context.
        historyViewHolder.toFlagIcon.setImageDrawable(AppUtils.getFlagDrawable(historyViewHolder.itemView.getContext(), translationModel.outputLanguage));
        historyViewHolder.fromFlagIcon.setImageDrawable(AppUtils.getFlagDrawable(historyViewHolder.itemView.getContext(), translationModel.inputLanguage));
        ImageView imageView = historyViewHolder.favoriteIcon;
        HistoryAdapter historyAdapter = this;
        // New listeners are made on every bind and replace those of the view's previous entity, so
        // a recycled row never acts on an older entry.
        imageView.setOnClickListener(new FavoriteClickListener(translationModel, historyAdapter));
        ImageView imageView2 = historyViewHolder.deleteIcon;
        HistoryAdapter historyAdapter2 = this;
        imageView2.setOnClickListener(new DeleteItemListener(historyAdapter2, translationModel));
        View view = historyViewHolder.itemView;
        HistoryAdapter historyAdapter3 = this;
        // A tap on the row view itself reports onItemClick with this entity.
        view.setOnClickListener(new ItemClickListener(historyAdapter3, translationModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params are resolved.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_history_new, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate");
        return new HistoryViewHolder(inflate);
    }

    /**
     * Holds the six child views, found once per inflated row, so binding does no id lookups.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView inputWordText;
        public TextView translatedText;
        public ImageView favoriteIcon;
        public ImageView fromFlagIcon;
        public ImageView toFlagIcon;
        public ImageView deleteIcon;

        /**
         * Each lookup result is null-checked, so a row layout without one of these ids throws here
         * at creation, not later while binding.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(HistoryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.tv_input_word_history);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_input_word_history)");
            this.inputWordText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_translated_text_history);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…_translated_text_history)");
            this.translatedText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.iv_fav);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.iv_fav)");
            this.favoriteIcon = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.iv_flag_from);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.iv_flag_from)");
            this.fromFlagIcon = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.iv_flag_to);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.iv_flag_to)");
            this.toFlagIcon = (ImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.iv_delete_item);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.iv_delete_item)");
            this.deleteIcon = (ImageView) findViewById6;
        }
    }
}
