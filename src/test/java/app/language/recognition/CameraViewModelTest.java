/*
 * Tests CameraViewModel's translation against a server run by StandInServerRule under the key
 * translate.base.url, and the language check applied to recognized text. translate waits for
 * exactly one callback while idling the main looper. The recognition test drives
 * LanguageCheckListener directly with a hand-built ML Kit Text.
 */
package app.language.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;

import com.alvolor.language.all.speech.text.gpt.R;
import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.testing.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class CameraViewModelTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule("translate.base.url");
    private final CameraViewModel viewModel = new CameraViewModel(RuntimeEnvironment.getApplication());

    private String translate(String text, String from, String to) throws InterruptedException {
        List<String> result = new ArrayList<>();
        CountDownLatch answered = new CountDownLatch(1);
        // The callback is a Kotlin function, so the Java lambda must return Unit.INSTANCE.
        viewModel.translateWord(text, from, to, translated -> {
            result.add(translated);
            answered.countDown();
            return Unit.INSTANCE;
        });
        // Up to 1000 rounds of 10 ms, about ten seconds; each round idles the main looper so a
        // callback posted there can run.
        for (int i = 0; i < 1000 && answered.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one answer is required; no answer, or a second one, fails here.
        assertEquals(1, result.size());
        return result.get(0);
    }

    @Test
    public void translationComesFromTheServerSentenceBySentence() throws Exception {
        // The sentences come back joined with their punctuation and spacing, as the expected
        // string shows.
        assertEquals("Bonjour monde! Mon chat, le nullzorb.", translate("Hello world! My cat, the nullzorb.", "en", "fr"));
    }

    @Test
    public void unreachableServerGivesNoTranslation() throws Exception {
        // With the server stopped at once, the request fails, and the callback must still be
        // called once, with null.
        standIn.server.stop(0);
        assertNull(translate("Hello", "en", "fr"));
    }

    @Test
    public void recognizedTextReachesTheCallbackOnlyInTheSourceLanguage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Text text = new Text("Bonjour", Collections.singletonList(new Text.TextBlock("Bonjour", new Rect(),
                Collections.emptyList(), "fr", null, Collections.emptyList())));
        List<Object> heard = new ArrayList<>();
        // Without an image, a toast is shown instead of recognizing anything.
        viewModel.recognizeText(activity, null, "en", value -> Unit.INSTANCE);
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // The block's language "fr" does not match the expected "en", so nothing reaches the
        // callback and the lang_not_detected toast appears.
        new LanguageCheckListener("en", value -> heard.add(value), activity).onSuccess(text);
        assertEquals(0, heard.size());
        assertEquals(activity.getString(R.string.lang_not_detected), ShadowToast.getTextOfLatestToast());

        // With matching languages, the block's text "Bonjour" reaches the callback.
        new LanguageCheckListener("fr", value -> heard.add(value), activity).onSuccess(text);
        assertEquals(Collections.singletonList("Bonjour"), heard);
    }
}
