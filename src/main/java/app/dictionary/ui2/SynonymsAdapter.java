package app.dictionary.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;

import g.r.b.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each string in items as one row. items starts empty, so nothing shows until it is filled
 * or replaced.
 */
public final class SynonymsAdapter extends RecyclerView.e_2<RecyclerView.a0> {
    public List<String> items = new ArrayList<>();

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public void d(RecyclerView.a0 holder, int position) {
        g_2.e(holder, "holder");
        ((SynonymViewHolder) holder).textView.setText(this.items.get(position));
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        g_2.e(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's params apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_synonyms, parent, false);
        g_2.d(inflate, "inflate");
        return new SynonymViewHolder(inflate);
    }

    public final class SynonymViewHolder extends RecyclerView.a0 {
        public final TextView textView;

        public SynonymViewHolder(View itemView) {
            super(itemView);
            g_2.e(SynonymsAdapter.this, "this$0");
            g_2.e(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.tv_synonyms_item);
            g_2.d(findViewById, "itemView.findViewById(R.id.tv_synonyms_item)");
            this.textView = (TextView) findViewById;
        }
    }
}
