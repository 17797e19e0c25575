/*
 * Binds the OCR screen to its layout and loads its language settings. It looks up the screen's
 * views, keeps most of them in activity fields for later code, and makes the activity the click
 * listener for its buttons, labels and panels. It then reads six saved language values, writes a
 * default back for each one that is empty, and shows the source and target names on the two
 * language labels. It must run after the activity's layout is set, since every lookup goes through
 * findViewById.
 */
package app.camera.ocr;

import android.content.res.TypedArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.helpers.LanguageUtils;
import com.facebook.ads.NativeAdLayout;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.camera.OcrActivity;

/**
 * Holds only the activity and writes every result into it, so the binding can be queued and run
 * later as a Runnable.
 */
public final class OcrViewBinder implements Runnable {
    public final OcrActivity activity;

    public OcrViewBinder(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final void run() {
        OcrActivity ocrActivity = this.activity;

        // These six buttons are kept only in locals, so after this run they are reached only
        // through the views themselves. Each one gets the activity as its click listener below.
        ImageView ivBackOcr = ocrActivity.findViewById(R.id.iv_back_ocr);
        ImageView ivDoneCapture = ocrActivity.findViewById(R.id.iv_done_capture);
        ImageView ivAgain = ocrActivity.findViewById(R.id.iv_again);
        ImageView chooseImage = ocrActivity.findViewById(R.id.choose_image);
        ImageView takePhoto = ocrActivity.findViewById(R.id.take_photo);
        ImageView ivClearOcr = ocrActivity.findViewById(R.id.iv_clear_ocr);
        // The casts assume the layout's views have these types; a mismatch throws
        // ClassCastException. A missing id gives null, which fails as soon as a listener or text
        // is set on it.
        ocrActivity.srcLangText = (TextView) ocrActivity.findViewById(R.id.tv_ocr_src_lang);
        ocrActivity.tarLangText = (TextView) ocrActivity.findViewById(R.id.tv_ocr_tar_lang);
        ocrActivity.cameraLayout = (FrameLayout) ocrActivity.findViewById(R.id.camera_layout);
        ocrActivity.imageCropView = (CropImageView) ocrActivity.findViewById(R.id.image);
        ocrActivity.progressBarLayout = (RelativeLayout) ocrActivity.findViewById(R.id.progress_bar_layout);
        ocrActivity.imageLayout = (RelativeLayout) ocrActivity.findViewById(R.id.image_layout);
        ocrActivity.titleBar = (RelativeLayout) ocrActivity.findViewById(R.id.title_bar_ocr);
        ocrActivity.flashlight = (ImageView) ocrActivity.findViewById(R.id.flashlight);
        ocrActivity.cameraBottomLayout = (RelativeLayout) ocrActivity.findViewById(R.id.layout_cam_view_holder_bottom);
        ocrActivity.capturedBottomLayout = (RelativeLayout) ocrActivity.findViewById(R.id.layout_captured_image_bottom);
        ocrActivity.adLayoutCamera = (RelativeLayout) ocrActivity.findViewById(R.id.ad_layout_camera);
        ocrActivity.adContainerCamera = (FrameLayout) ocrActivity.findViewById(R.id.ad_container_camera);
        ocrActivity.resultView = (ConstraintLayout) ocrActivity.findViewById(R.id.layout_ocr_result_view);
        ocrActivity.inputText = (TextView) ocrActivity.findViewById(R.id.tv_ocr_input);
        ocrActivity.progressOcr = (ProgressBar) ocrActivity.findViewById(R.id.progress_ocr);
        ocrActivity.outputText = (TextView) ocrActivity.findViewById(R.id.tv_ocr_output);
        ocrActivity.moreButton = (ImageView) ocrActivity.findViewById(R.id.iv_more_ocr);
        RelativeLayout inputContainer = (RelativeLayout) ocrActivity.findViewById(R.id.ocr_result_container_input);
        ocrActivity.outputContainer = (RelativeLayout) ocrActivity.findViewById(R.id.ocr_result_container_output);
        ocrActivity.moreContainer = (RelativeLayout) ocrActivity.findViewById(R.id.layout_ocr_result_more);
        ocrActivity.resultSrcLang = (TextView) ocrActivity.findViewById(R.id.tv_ocr_result_src_lang);
        ocrActivity.resultTarLang = (TextView) ocrActivity.findViewById(R.id.tv_ocr_result_tar_lang);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) ocrActivity.findViewById(R.id.native_ad_container);
        // The activity handles all twelve clicks wired here, so any button added to this list
        // lands in the activity's own onClick as well.
        ocrActivity.cameraLayout.setOnClickListener(ocrActivity);
        ocrActivity.resultView.setOnClickListener(ocrActivity);
        ocrActivity.tarLangText.setOnClickListener(ocrActivity);
        ocrActivity.flashlight.setOnClickListener(ocrActivity);
        ocrActivity.srcLangText.setOnClickListener(ocrActivity);
        ocrActivity.moreButton.setOnClickListener(ocrActivity);
        ivDoneCapture.setOnClickListener(ocrActivity);
        ivBackOcr.setOnClickListener(ocrActivity);
        takePhoto.setOnClickListener(ocrActivity);
        chooseImage.setOnClickListener(ocrActivity);
        ivAgain.setOnClickListener(ocrActivity);
        ivClearOcr.setOnClickListener(ocrActivity);
        int identifier = ocrActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            ocrActivity.getResources().getDimensionPixelSize(identifier);
        }
        TypedArray obtainStyledAttributes = ocrActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        obtainStyledAttributes.getDimension(0, 0.0f);
        obtainStyledAttributes.recycle();
        int identifier2 = ocrActivity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier2 > 0) {
            ocrActivity.getResources().getDimensionPixelSize(identifier2);
        }
        // Each setting follows one rule: read the saved string, keep it if it is non-empty, and
        // otherwise use a default and write it back so later reads find a value. The defaults make
        // English (en, en-GB) the source and French (fr, fr-FR) the target.
        ocrActivity.sourceLangName = LanguageUtils.getString(ocrActivity, "ocr_lang_name_src");
        if (ocrActivity.sourceLangName.equals("")) {
            ocrActivity.sourceLangName = "English";
            LanguageUtils.putString(ocrActivity, "ocr_lang_name_src", ocrActivity.sourceLangName);
        }
        // Name, code and pair code use separate keys, so each falls back on its own. For example,
        // a saved name "German" with an empty code yields "German" beside code en.
        ocrActivity.sourceLangCode = LanguageUtils.getString(ocrActivity, "ocr_lang_code_src");
        if (ocrActivity.sourceLangCode.equals("")) {
            ocrActivity.sourceLangCode = "en";
            LanguageUtils.putString(ocrActivity, "ocr_lang_code_src", ocrActivity.sourceLangCode);
        }
        ocrActivity.sourceLangPairCode = LanguageUtils.getString(ocrActivity, "ocr_lang_code_pair_src");
        if (ocrActivity.sourceLangPairCode.equals("")) {
            ocrActivity.sourceLangPairCode = "en-GB";
            LanguageUtils.putString(ocrActivity, "ocr_lang_code_pair_src", ocrActivity.sourceLangPairCode);
        }
        // Target settings mirror the source ones but use the _tar keys.
        ocrActivity.targetLangName = LanguageUtils.getString(ocrActivity, "ocr_lang_name_tar");
        if (ocrActivity.targetLangName.equals("")) {
            ocrActivity.targetLangName = "French";
            LanguageUtils.putString(ocrActivity, "ocr_lang_name_tar", ocrActivity.targetLangName);
        }
        ocrActivity.targetLangCode = LanguageUtils.getString(ocrActivity, "ocr_lang_code_tar");
        if (ocrActivity.targetLangCode.equals("")) {
            ocrActivity.targetLangCode = "fr";
            LanguageUtils.putString(ocrActivity, "ocr_lang_code_tar", ocrActivity.targetLangCode);
        }
        ocrActivity.targetLangPairCode = LanguageUtils.getString(ocrActivity, "ocr_lang_code_pair_tar");
        if (ocrActivity.targetLangPairCode.equals("")) {
            ocrActivity.targetLangPairCode = "fr-FR";
            LanguageUtils.putString(ocrActivity, "ocr_lang_code_pair_tar", ocrActivity.targetLangPairCode);
        }
        // The labels are filled only after the defaults are settled, so a first launch shows
        // French and English rather than blank text.
        ocrActivity.tarLangText.setText(ocrActivity.targetLangName);
        ocrActivity.srcLangText.setText(ocrActivity.sourceLangName);
    }
}
