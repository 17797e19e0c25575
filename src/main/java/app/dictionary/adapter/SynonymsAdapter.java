/*
 * RecyclerView adapter that shows one synonym string per row in a single TextView. The Kotlin
 * Intrinsics checks throw at once when a required argument or looked-up view is null, instead of
 * failing later.
 */
package app.dictionary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SynonymsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers replace or fill this list, and getItemCount reads its size directly, so a change
     * needs a notify call to reach the screen.
     */
    public List<String> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Throws if the holder is null before the cast and lookup run.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((SynonymViewHolder) holder).textView.setText(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_synonyms, parent, false);
        // Inflate with attachToRoot false returns the row itself; the check guards against a null
        // result.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate");
        return new SynonymViewHolder(inflate);
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter, which the
     * constructor checks.
     */
    public final class SynonymViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public SynonymViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(SynonymsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.tv_synonyms_item);
            // Throws if the li_synonyms layout has no view with id tv_synonyms_item.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_synonyms_item)");
            this.textView = (TextView) findViewById;
        }
    }
}
