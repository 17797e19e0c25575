/*
 * Shows a pop-up that translates a piece of text into a language picked from a spinner. onCreate
 * takes the text from one of two places: the text selection menu, which sends no "origin" extra
 * and puts the text in EXTRA_PROCESS_TEXT, or the clipboard service's "data_clip_board_copied"
 * extra. It then restores the last target language from preferences, with French as the first-run
 * default, and wires up the spinner and buttons. Choosing a language in onItemSelected saves it
 * under the same four preference keys. When a network is available, it also asks the view model to
 * translate clipText, passing a ClipOutputUpdater built on this activity.
 */
package com.alvolor.languagetranslator.freetranslation.activities.clipboard

import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenAnalytics
import app.helpers.LanguageUtils
import app.helpers.PreferenceHelper
import app.resources.callbacks.AppUtils
import app.ui.clipboard.ClipCopyClickListener
import app.clipboard.ClipOutputUpdater
import app.clipboard.ClipSaveClickListener
import app.clipboard.CloseClickListener
import app.clipboard.FinishClickListener
import app.clipboard.spinner.LanguageSpinnerAdapter
import app.clipboard.viewmodel.ClipBoardViewModel
import com.alvolor.language.all.speech.text.gpt.R
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel
import java.lang.reflect.Field
import java.util.ArrayList

class CopyToClipActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Text to translate; stays null when the selection menu supplies no text, and is passed
     * unchanged to translateWord.
     */
    var clipText: String? = null
    var origin: String? = null
    @JvmField var sourceLangCode: String = "en"
    /**
     * Source locale passed to every translateWord call; nothing in this class changes it, so the
     * source is always en-US here.
     */
    @JvmField var sourceLocale: String = "en-US"
    var clipboardService: Any? = null
    var clipboardManager: ClipboardManager? = null
    var rightLangName: String? = null
    /**
     * Current target language; the right-language and supported-code fields are always set
     * together from one LanguageModel in onItemSelected and mirrored into preferences.
     */
    @JvmField var rightLangCode: String? = null
    var rightLangMeaning: String? = null
    @JvmField var supportedLangCode: String? = null
    /**
     * Created on first access, which happens when onCreate first reads preferences through
     * viewModel.context; the provider returns the same instance for this activity across
     * configuration changes.
     */
    val viewModel: ClipBoardViewModel by lazy {
        ViewModelProvider(this@CopyToClipActivity).get(ClipBoardViewModel::class.java)
    }

    companion object { @JvmField val defaultFlag: Int = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        val screenName: String = localClassName
        ScreenAnalytics.logScreenView(this, screenName)
        // Requesting a window feature must happen before content is added, so this runs ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_copy_to_clip)
        // Gives the window a partly transparent background so the screen behind stays visible
        // around the pop-up.
        getWindow().setBackgroundDrawable(ColorDrawable(Color.parseColor("#60000000")))
        val intent: Intent = getIntent()
        val bundle: Bundle? = intent.getExtras()
        // Requires the launching intent to carry extras; a null "origin" means the selection-menu
        // path, while the service sends "service".
        origin = bundle!!.getString("origin")
        // A failure while reading the text is only logged, leaving clipText null and the input
        // view empty.
        kotlin.runCatching {
            if (origin == null) {
                // Opened from the text selection menu
                val selected: CharSequence? = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)
                if (selected != null) {
                    clipText = selected.toString()
                    findViewById<TextView>(R.id.tv_clip_input).setText(clipText)
                }
            } else {
                clipText = bundle.getString("data_clip_board_copied")
                findViewById<TextView>(R.id.tv_clip_input).setText(clipText)
            }
        }.onFailure { it.printStackTrace() }
        // Each preference is read with "" as its default, so a missing or empty value triggers the
        // fallback, which is then written back; on first run name, code, meaning and supported
        // code become French, fr-FR, Français and fr.
        rightLangName = PreferenceHelper.getInstance(viewModel.context).preferences.getString("clip_right_lang_name", "")
        if (rightLangName == "") {
            rightLangName = "French"
            PreferenceHelper.getInstance(viewModel.context).putString("clip_right_lang_name", "French")
        }
        rightLangCode = PreferenceHelper.getInstance(viewModel.context).preferences.getString("clip_right_lang_code", "")
        if (rightLangCode == "") {
            rightLangCode = "fr-FR"
            PreferenceHelper.getInstance(viewModel.context).putString("clip_right_lang_code", "fr-FR")
        }
        rightLangMeaning = PreferenceHelper.getInstance(viewModel.context).preferences.getString("clip_right_lang_meaning", "")
        if (rightLangMeaning == "") {
            rightLangMeaning = "Français"
            PreferenceHelper.getInstance(viewModel.context).putString("clip_right_lang_meaning", "Français")
        }
        supportedLangCode = PreferenceHelper.getInstance(viewModel.context).preferences.getString("lang_from_code_support", "")
        if (supportedLangCode == "") {
            supportedLangCode = "fr"
            PreferenceHelper.getInstance(viewModel.context).putString("lang_from_code_support", "fr")
        }
        val languagesList: ArrayList<LanguageModel> = LanguageUtils.defaultLanguages

        val languageCodeList: ArrayList<String> = ArrayList<String>()
        for (languageModel: LanguageModel in languagesList) {
            languageCodeList.add(languageModel.supportedLangCode)
        }
        // Position comes from matching the stored supported code against the codes of
        // defaultLanguages in list order; indexOf gives -1 when none matches.
        val clipSpinnerPosition = languageCodeList.indexOf(supportedLangCode)
        val languageSpinnerAdapter = LanguageSpinnerAdapter(this@CopyToClipActivity, languagesList)
        // Limit the spinner dropdown to half of the screen height
        try {
            // Reflection on the Spinner's private popup field, whose name comes from a string
            // resource; any of the caught failures just leaves the default dropdown height.
            val popup: Field = Spinner::class.java.getDeclaredField(getResources().getString(R.string.mpopUp))
            popup.setAccessible(true)
            val popupWindow = popup.get(findViewById<Spinner>(R.id.spinner_lang)) as ListPopupWindow
            popupWindow.setHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 2)
        } catch (e: NoClassDefFoundError) {
        } catch (e: ClassCastException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        findViewById<Spinner>(R.id.spinner_lang).setAdapter(languageSpinnerAdapter)
        // Selection is set after the adapter so the position refers to its items; the Spinner
        // reports its selection once laid out, so the listener attached next also runs the first
        // translation.
        findViewById<Spinner>(R.id.spinner_lang).setSelection(clipSpinnerPosition)
        findViewById<Spinner>(R.id.spinner_lang).setOnItemSelectedListener(this)
        findViewById<ImageView>(R.id.iv_cross_clip).setOnClickListener(FinishClickListener(this))
        findViewById<ImageView>(R.id.iv_copy_clip_translation).setOnClickListener(
            ClipCopyClickListener(this)
        )
        findViewById<TextView>(R.id.tv_clip_clear).setOnClickListener(CloseClickListener(this))
        findViewById<ImageView>(R.id.iv_more_clip).setOnClickListener(ClipSaveClickListener(this))
        clipboardService = getSystemService(CLIPBOARD_SERVICE)
        clipboardManager = clipboardService as ClipboardManager
    }

    /**
     * Indexes straight into defaultLanguages, so the adapter must be built from that same list in
     * the same order, as onCreate does.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val languagesList: ArrayList<LanguageModel> = LanguageUtils.defaultLanguages
        rightLangCode = languagesList[position].languageCode
        rightLangName = languagesList[position].languageName
        rightLangMeaning = languagesList[position].languageMeaning
        supportedLangCode = languagesList[position].supportedLangCode
        // Saving here makes this choice the one onCreate restores next time.
        PreferenceHelper.getInstance(viewModel.context).putString("clip_right_lang_name", rightLangName)
        PreferenceHelper.getInstance(viewModel.context).putString("clip_right_lang_code", rightLangCode)
        PreferenceHelper.getInstance(viewModel.context).putString("clip_right_lang_meaning", rightLangMeaning)
        PreferenceHelper.getInstance(viewModel.context).putString("lang_from_code_support", supportedLangCode)
        // Progress is shown and the old output hidden before the request; the offline branch swaps
        // both back and shows the network message instead.
        findViewById<ProgressBar>(R.id.progress_clip).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_clip_output).setVisibility(View.GONE)
        // Translates from the fixed sourceLocale into supportedLangCode, not into rightLangCode.
        if (AppUtils.isNetworkAvailable(this)) {
            viewModel.translateWord(
                sourceLocale, supportedLangCode, clipText,
                ClipOutputUpdater(this)
            )
        } else {
            findViewById<ProgressBar>(R.id.progress_clip).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_clip_output).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_clip_output).setText(getString(R.string.check_network))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onStart() {
        super.onStart()
        // Sets the shared "is_feedback" flag to true on every start of this screen.
        LanguageUtils.putBoolean(this, "is_feedback", true)
    }
}
