/*
 * Tests the code scanner screen under Robolectric. Starting a scan when the scanner module is
 * unavailable must end with a "The scan failed: " message in place of the hint. The
 * allowManualInput field must keep a false value across recreation, which goes through saved
 * instance state.
 */
package com.google.mlkit.samples.codescanner.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.google.mlkit.common.internal.MlKitInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CodeScannerActivityTest {

    @Test
    public void startWithoutTheScannerModuleWritesTheFailure() throws Exception {
        // ML Kit starts through its provider on a device.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.alvolor.language.all.speech.text.gpt.mlkitinitprovider");
        CodeScannerActivity activity = Robolectric.buildActivity(CodeScannerActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.barcode_result_view);
        assertEquals(activity.getString(R.string.scan_hint), result.getText().toString());

        activity.findViewById(R.id.start).performClick();
        // The loop polls up to 300 times, 10 ms apart, idling the main looper so that posted
        // callbacks run. It stops as soon as the text differs from the hint.
        for (int i = 0; i < 300 && result.getText().toString().equals(activity.getString(R.string.scan_hint)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The actual text is passed as the message, so a failure shows what the view held.
        assertTrue(result.getText().toString(), result.getText().toString().startsWith("The scan failed: "));
    }

    @Test
    public void manualInputSettingSurvivesRecreation() {
        ActivityController<CodeScannerActivity> controller = Robolectric.buildActivity(CodeScannerActivity.class).setup();
        controller.get().allowManualInput = false;
        // recreate goes through save and restore, so the false value must be carried over rather
        // than reset.
        controller.recreate();
        assertFalse(controller.get().allowManualInput);
    }
}
