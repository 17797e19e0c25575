/*
 * RecyclerView adapter for the dictionary language picker: each row shows a language name, a radio
 * button visible only when the model says it is selected, and a divider hidden on the last row.
 * Taps go to a DictionaryLangClickListener built at bind time, which reads presenter, so presenter
 * must be set before the list can be clicked.
 */
package app.dictionary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.Presenter;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.models.DictionaryLanguageModel;

import java.util.ArrayList;
import java.util.List;

public class DictionaryLangAdapter extends RecyclerView.Adapter {
    /**
     * Read by DictionaryLangClickListener and cast to DictionaryPresenter, so any other presenter
     * type fails on the first tap.
     */
    public Presenter presenter;
    public List<DictionaryLanguageModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DictionaryLangViewHolder viewHolder = (DictionaryLangViewHolder) holder;

        final DictionaryLanguageModel item = items.get(position);

        // Only the final row loses its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        if (position == items.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility because recycled holders keep the state of the row they
        // last showed.
        if (item.isSelected()) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }
        viewHolder.label.setText(item.getLangName());

        // A new listener per bind captures this position and item, so a recycled holder never
        // reports a stale row.
        viewHolder.itemView.setOnClickListener(new DictionaryLangClickListener(DictionaryLangAdapter.this, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_language_dictionary, parent, false);
        return new DictionaryLangViewHolder(rowItem);
    }

    public static class DictionaryLangViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public RadioButton selectedIcon;
        public View divider;

        public DictionaryLangViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.tv_lang_dictionary_adapter);
            selectedIcon = (RadioButton) itemView.findViewById(R.id.iv_selected_lang);
            divider = (View) itemView.findViewById(R.id.view_divider);
        }
    }
}
