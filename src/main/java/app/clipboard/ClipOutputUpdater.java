package app.clipboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity;

import g.m;
import g.r.a.l;
import g.r.b.h_2;

/**
 * hides the progress and shows the given
 * text in the output text view
 */
public final class ClipOutputUpdater extends h_2 implements l {
    public final CopyToClipActivity activity;

    public ClipOutputUpdater(CopyToClipActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object g(Object o) {
        // The argument must be a String, or the cast throws before any view changes. The progress
        // bar is hidden before the output is shown, so afterwards only the output is visible.
        String text = (String) o;
        ((ProgressBar) this.activity.findViewById(R.id.progress_clip))
                .setVisibility(View.GONE);
        ((TextView) this.activity.findViewById(R.id.tv_clip_output)).setVisibility(View.VISIBLE);
        ((TextView) this.activity.findViewById(R.id.tv_clip_output)).setText(text);
        return m.a;
    }
}
