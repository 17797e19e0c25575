/*
 * Spinner adapter backed by a list of LanguageModel objects. The count and items come straight
 * from the list, and an item's position serves as its id. The closed spinner and its dropdown rows
 * each inflate their own layout and show the language name.
 */
package app.clipboard.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;

import java.util.List;

/**
 * An adapter which converts the
 * list of language models to the items
 * which will be set to spinner
 */
public class LanguageSpinnerAdapter extends BaseAdapter {
    /**
     * The list is stored by reference as passed in. Positions given to getItem and the view
     * methods index into it directly, so an out-of-range position throws.
     */
    public final List<LanguageModel> languages;
    public final Context context;

    public LanguageSpinnerAdapter(Context context, List<LanguageModel> languages) {
        this.languages = languages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used, so each row is built
        // from scratch.
        View v = View.inflate(context, R.layout.layout_lang_spinner, null);
        ((AppCompatTextView) v.findViewById(R.id.tv_spinner_lang)).setText(languages.get(position).getLanguageName());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows use a separate layout that carries the same text view id, so both kinds of
        // view are filled the same way.
        View v = View.inflate(context, R.layout.layout_lang_spinner_items, null);
        ((TextView) v.findViewById(R.id.tv_spinner_lang)).setText(languages.get(position).getLanguageName());
        return v;
    }
}
