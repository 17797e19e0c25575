/*
 * Binds each language row to its name and flag, shows the speaker icon only for speakable
 * languages, and attaches per-row click listeners that forward taps to the public listener field.
 * The language list is supplied from outside and the adapter only reads it.
 */
package app.languages.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;

import app.helpers.LanguageUtils;
import app.languages.select.LanguageSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * May be null; the row click listeners check it before use, so taps before it is set do
     * nothing.
     */
    public LanguageSelectListener listener;
    /**
     * Starts empty so getItemCount returns 0 before any list is assigned; replacing it does not
     * refresh the view by itself, so callers must notify the adapter.
     */
    public List<? extends LanguageModel> languages = new ArrayList<>();

    /**
     * Looks up the four row views once per inflated row so binding only assigns values; a missing
     * id fails here through the not-null check.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView speakerIcon;
        public CircleImageView flagImage;
        public RelativeLayout rootLayout;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(LanguageAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.tv_lang_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_lang_title)");
            this.titleText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.iv_speaker);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_speaker)");
            this.speakerIcon = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.iv_flag);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.iv_flag)");
            this.flagImage = (CircleImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.root_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.root_layout)");
            this.rootLayout = (RelativeLayout) findViewById4;
        }
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        LanguageModel languageModel = languages.get(position);
        holder.titleText.setText(languageModel.getLanguageName());
        holder.flagImage.setImageResource(languageModel.getFlag());
        // Rows are recycled, so the background and text color are reset on every bind to clear any
        // styling left from an earlier row.
        holder.titleText.setBackgroundResource(0);
        holder.titleText.setTextColor(-12303292); // Dark gray

        String supportedLangCode = languageModel.getSupportedLangCode();
        Intrinsics.checkNotNullExpressionValue(supportedLangCode, "languageModel.supportedLangCode");

        // Visibility is set in both branches because a recycled row may keep the previous state.
        if (LanguageUtils.isSpeakableLanguage(supportedLangCode)) {
            holder.speakerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.speakerIcon.setVisibility(View.GONE);
        }

        // New listeners capture this row's model, so a click on a reused row always reports the
        // language bound last.
        holder.speakerIcon.setOnClickListener(new LanguageSpeakClickListener(this, languageModel));

        holder.rootLayout.setOnClickListener(new LanguageSelectClickListener(this, languageModel));
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = from.inflate(R.layout.li_languages, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate");
        return new LanguageViewHolder(inflate);
    }
}
