/*
 * On click, joins the text of every block in the processor's latest detection result into one
 * space-separated string. It then shows that string in the OCR result panel with the source
 * language name and stops the live text preview if the view exists. Finally it asks the view model
 * to translate the string from the source to the target language, and TranslateTextFunction saves
 * and shows the answer. With no processor the click does nothing.
 */
package app.camera.ocr;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;
import com.alvolor.languagetranslator.freetranslation.activities.camera.utils.CameraSourcePreview;

public final class ExtractTextListener implements View.OnClickListener {
    public final CameraActivity activity;

    public ExtractTextListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A NullPointerException from any step ends the click silently, leaving whatever UI
        // changes were already made.
        try {
            StringBuilder sb = new StringBuilder();
            TextResultProcessor processor;
            if ((processor = activity.processor) != null) {
                Detector.Detections scannedTextBlocks = processor.detectionResult;
                SparseArray items = scannedTextBlocks.getDetectedItems();
                int n = items.size();
                // The loop runs only when there is at least one item; j walks positions and n2 is
                // the next one, so for n = 3 it reads 0, 1, 2 and stops once n2 reaches 3.
                if (n > 0) {
                    int j = 0;
                    while (true) {
                        int n2 = j + 1;
                        // valueAt reads by position rather than by the sparse key, so gaps between
                        // keys do not skip blocks.
                        TextBlock block = (TextBlock) items.valueAt(j);
                        if (block != null) {
                            String value = block.getValue();
                            if (value!=null) {
                                sb.append(value);
                                // Each block is followed by a space, so blocks "a" and "b" give "a
                                // b " with a trailing space.
                                sb.append(" ");
                            }
                        }
                        if (n2 >= n) {
                            break;
                        }
                        j = n2;
                    }
                }
                // Setting resultShown makes the source-language control reset the result view
                // instead of opening language selection.
                activity.resultShown = true;
                String detectedWords = sb.toString();
                ((ConstraintLayout)activity.findViewById(R.id.layout_ocr_result_view)).setVisibility(View.VISIBLE);
                ((TextView)activity.findViewById(R.id.tv_ocr_input)).setText(detectedWords);
                ((TextView)activity.findViewById(R.id.tv_ocr_result_src_lang)).setText(activity.sourceLangName);
                // The live preview view may be absent from the layout, so it is stopped only when
                // found.
                if (activity.findViewById(R.id.cam_preview_text) != null) {
                    ((CameraSourcePreview)activity.findViewById(R.id.cam_preview_text)).stop();
                }
                // The detected text is also given to the callback so the saved record pairs it
                // with its translation.
                activity.getViewModel().translateWord(detectedWords, activity.sourceLangCode, activity.targetLangCode, new TranslateTextFunction(activity, detectedWords));
            }
        } catch (NullPointerException e) {
        }

    }
}
