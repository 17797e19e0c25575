/*
 * Function callback that takes a result string, hides the clip activity's progress bar and shows
 * that string in the output text view. The argument is cast to String, so a value of any other
 * type throws a ClassCastException.
 */
package app.clipboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * hides the progress and shows the given
 * text in the output text view
 */
public final class ClipOutputUpdater extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CopyToClipActivity activity;

    public ClipOutputUpdater(CopyToClipActivity activity) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes exactly one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object o) {
        String text = (String) o;
        ((ProgressBar) this.activity.findViewById(R.id.progress_clip))
                .setVisibility(View.GONE);
        ((TextView) this.activity.findViewById(R.id.tv_clip_output)).setVisibility(View.VISIBLE);
        ((TextView) this.activity.findViewById(R.id.tv_clip_output)).setText(text);
        return Unit.INSTANCE;
    }
}
