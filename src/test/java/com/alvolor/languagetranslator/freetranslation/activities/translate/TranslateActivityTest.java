/*
 * Tests the text-entry screen that hands typed or dictated text back to its caller in the
 * input_text extra. A single button serves two roles: when there is text it shows a forward arrow
 * and sends the trimmed text back, and when the input is empty it shows a mic and starts speech
 * recognition. icon() tells the two states apart by the drawable resource the button's image was
 * created from.
 */
package com.alvolor.languagetranslator.freetranslation.activities.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvolor.language.all.speech.text.gpt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    private TranslateActivity open(String text) {
        // The input_text extra pre-fills the field. A null value leaves it empty.
        Intent intent = new Intent().putExtra("input_text", text);
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the resource id the drawable came from, so it can be compared
        // with R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typedTextGoesBackThroughTheSendArrow() {
        TranslateActivity activity = open("Hello");
        EditText input = activity.findViewById(R.id.et_input);
        assertTrue(input.hasFocus());
        // The field is focused with the cursor after the five characters of "Hello".
        assertEquals(5, input.getSelectionStart());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pro_translate).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_clear_input).getVisibility());
        assertEquals(R.drawable.ic_arrow_forward_black_24dp, icon(activity, R.id.iv_mic_controller));

        activity.findViewById(R.id.iv_clear_input).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_clear_input).getVisibility());
        // Clearing the field hides the clear button and turns the arrow back into the mic.
        assertEquals(R.drawable.ic_mic_black_24dp, icon(activity, R.id.iv_mic_controller));

        input.setText("  Good night ");
        // Sending trims the text, so "  Good night " comes back as "Good night" with RESULT_OK,
        // and the screen finishes.
        activity.findViewById(R.id.iv_mic_controller).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Good night", shadowOf(activity).getResultIntent().getStringExtra("input_text"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyInputListensAndTheHeardTextFillsIt() {
        TranslateActivity activity = open(null);
        // With an empty field the button starts the recognizer. The heard text fills the field and
        // the screen stays open.
        activity.findViewById(R.id.iv_mic_controller).performClick();
        ShadowActivity.IntentForResult recognizer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        shadowOf(activity).receiveResult(recognizer.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("thank you"))));
        assertEquals("thank you", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void proIconOpensADialogThatEitherButtonCloses() {
        TranslateActivity activity = open(null);
        // The same dialog is opened twice, once for each button, and each button must dismiss it
        // on its own.
        for (int button : new int[]{R.id.btn_ok_pro, R.id.btn_close_pro}) {
            activity.findViewById(R.id.tv_pro_translate).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
