/*
 * Shows a searchable list of languages, returns the one the user picks to the calling screen, and
 * can read a sample aloud with text-to-speech. onCreate reads the "origin" and "type" extras,
 * chooses either the shared default list or a locally built and sorted one, and gives it to a
 * LanguageAdapter that holds this activity as its LanguageSelectListener, the interface behind
 * sendResult and speakText. The search box filters from the full langList on every keystroke. The
 * speech engine is created in each onResume, configured in onInit and shut down in each onPause,
 * and the speaking flag is shared by the utterance callbacks and speakText.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.alvolor.languagetranslator.freetranslation.activities.languages

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.Menu
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdHelper
import app.languages.listeners.LanguageBackClickListener
import app.languages.listeners.LanguageSpeechErrorRunnable
import app.languages.listeners.LanguageTtsErrorRunnable
import app.languages.adapter.LanguageAdapter
import app.analytics.ScreenAnalytics
import app.helpers.LanguageNameComparator
import app.helpers.LanguageUtils
import app.languages.select.LanguageSelectListener
import com.alvolor.language.all.speech.text.gpt.R
import com.alvolor.languagetranslator.freetranslation.models.LanguageModel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class LanguageSelection : AppCompatActivity(), SearchView.OnQueryTextListener, LanguageSelectListener,
    TextToSpeech.OnInitListener {
    /**
     * Read from the "type" extra; only the exact value "lang_normal" selects the shared default
     * list, and any other value, including null, builds the local list in onCreate.
     */
    var type: String? = null
    /**
     * Null until the first onResume; each resume replaces it with a new engine, and each pause
     * shuts the current one down.
     */
    var tts: TextToSpeech? = null
    /**
     * Turned on only by the onStart utterance callback and off by onDone, both onError callbacks,
     * onPause and speakText's stop branch; speakText reads it as a toggle, so a tap while speaking
     * stops playback instead of starting a new utterance.
     */
    var speaking = false

    /*
     * Which side the picked language is for, sent back with the result
     */
    lateinit var origin: String
    /**
     * Assigned once in onCreate; search later swaps its languages list but never replaces the
     * adapter itself.
     */
    lateinit var languageAdapter: LanguageAdapter
    /**
     * The complete, unfiltered list. Search always filters from this list and never from the
     * adapter's current list, so deleting query text brings back entries that earlier keystrokes
     * hid.
     */
    lateinit var langList: List<LanguageModel>
    /**
     * Holds the last locale speakText built; the "fr" and "zh" branches set the engine's language
     * directly and leave this value as it was.
     */
    var currentLocale: Locale? = null

    /**
     * These three getters call findViewById on every read, so they only work after setContentView
     * and do a fresh lookup each time; toolbar_language is looked up three separate times in
     * onCreate.
     */
    val toolbar_language: Toolbar get() = findViewById(R.id.toolbar_language)
    val recycler_language: RecyclerView get() = findViewById(R.id.recycler_language)
    val banner_container: LinearLayout get() = findViewById(R.id.banner_container)

    /**
     * Set-up order matters: the layout must exist before the views are read, and the adapter must
     * be attached and given its listener before the list is handed over at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen view is logged under the activity's local class name before the framework's
        // own onCreate runs.
        ScreenAnalytics.logScreenView(this, localClassName)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_language_selection)


        // Callers must start this screen with an extras bundle holding an "origin" string; if
        // either is absent, the !! throws and the activity fails before any UI appears.
        val bundle = intent.extras!!
        origin = bundle.getString("origin")!!
        type = bundle.getString("type")

        setSupportActionBar(toolbar_language)
        // Only the exact value "lang_from" gives the "Translate From" title; any other origin, for
        // example "lang_to", shows "Translate To". The title is set on both the action bar and the
        // toolbar.
        if (origin == "lang_from") {
            supportActionBar?.title = "Translate From"
            toolbar_language.title = "Translate From"
        } else {
            supportActionBar?.title = "Translate To"
            toolbar_language.title = "Translate To"
        }
        // The up arrow is shown here, but its taps go to LanguageBackClickListener through the
        // toolbar's navigation listener rather than through onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar_language.setNavigationOnClickListener(LanguageBackClickListener(this))


        // Vertical, non-reversed list. Nested scrolling is switched off both through the
        // RecyclerView property and through ViewCompat.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_language.layoutManager = layoutManager
        recycler_language.isNestedScrollingEnabled = false
        ViewCompat.setNestedScrollingEnabled(recycler_language, false)

        // The adapter is created empty; it receives its data only after the list branch below has
        // run.
        languageAdapter = LanguageAdapter()
        recycler_language.adapter = languageAdapter
        recycler_language.itemAnimator = DefaultItemAnimator()
        // Adds a vertical divider between rows, and the default animator handles row changes.
        recycler_language.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        // Lets the adapter reach sendResult and speakText on this activity.
        languageAdapter.listener = this


        // "lang_normal" reuses LanguageUtils.defaultLanguages. Any other type builds a fresh
        // ArrayList entry by entry; the list is declared as List, so each add goes through a cast
        // to ArrayList.
        if (type == "lang_normal") {
            langList = LanguageUtils.defaultLanguages
        } else {
            // Each entry is built from support code, display name, locale code, flag drawable and
            // native name, in that order. Both codes are returned untouched through sendResult, so
            // they are passed through exactly as written here.
            langList = ArrayList()
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "af",
                    "Afrikaans",
                    "af-ZA",
                    R.drawable.afrikaans,
                    "Afrikaans"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "sq",
                    "Albanian",
                    "sq-AL",
                    R.drawable.albanian,
                    "shqiptar"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "az",
                    "Azeerbaijani",
                    "az-AZ",
                    R.drawable.azeerbaijani,
                    "Azərbaycan"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "eu",
                    "Basque",
                    "eu-ES",
                    R.drawable.spanish,
                    "Euskal"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "bs",
                    "Bosnian",
                    "bs-BA",
                    R.drawable.bosnian,
                    "bosanski"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ca",
                    "Catalan",
                    "ca-ES",
                    R.drawable.catalan,
                    "Català"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ceb",
                    "Cebuano",
                    "ceb-PHL",
                    R.drawable.corsican,
                    "Cebuano"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "co",
                    "Corsican",
                    "fr-FR",
                    R.drawable.corsican,
                    "Corsu"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "hr",
                    "Croatian",
                    "hr-HR",
                    R.drawable.croatian,
                    "Hrvatski"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "cs",
                    "Czech",
                    "cs-CZ",
                    R.drawable.czech,
                    "Čeština"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "da",
                    "Danish",
                    "da-DK",
                    R.drawable.danish,
                    "Dansk"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "nl",
                    "Dutch",
                    "nl-NL",
                    R.drawable.dutch,
                    "Nederlands"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "en",
                    "English",
                    "en-US",
                    R.drawable.english,
                    "English"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "eo",
                    "Esperanto",
                    "eo-DZ",
                    R.drawable.esperanto,
                    "Esperanto"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "et",
                    "Estonian",
                    "et-EST",
                    R.drawable.estonian,
                    "Eesti"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "fi",
                    "Finnish",
                    "fi-FI",
                    R.drawable.finnish,
                    "Suomi"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "fr",
                    "French",
                    "fr-FR",
                    R.drawable.french,
                    "Français"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "fy",
                    "Frisian",
                    "fy-DEU",
                    R.drawable.frisian,
                    "Frysk"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "gl",
                    "Galician",
                    "gl-ES",
                    R.drawable.galician,
                    "Galego"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "de",
                    "German",
                    "de-DE",
                    R.drawable.germany,
                    "Deutsch"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "haw",
                    "Hawaiian",
                    "haw-US",
                    R.drawable.hawaiian,
                    "ʻ .lelo Hawaiʻi"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "he",
                    "Hebrew",
                    "he-HEB",
                    R.drawable.hebrew,
                    "עברית"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "hmn",
                    "Hmong",
                    "hmn-Hm",
                    R.drawable.hmong,
                    "Hmong"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "hu",
                    "Hungarian",
                    "hu-HU",
                    R.drawable.hungarian,
                    "Magyar"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ha",
                    "Hausa",
                    "ha-HUA",
                    R.drawable.hausa,
                    "Hausa"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "is",
                    "Icelandic",
                    "is-IS",
                    R.drawable.icelandic,
                    "Íslensku"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ig",
                    "Igbo",
                    "ig-NG",
                    R.drawable.igbo,
                    "Ndi Igbo"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "id",
                    "Indonesian",
                    "id-ID",
                    R.drawable.indonesian,
                    "Indonesia"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ga",
                    "Irish",
                    "ga-IE",
                    R.drawable.irish,
                    "Gaeilge"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "it",
                    "Italian",
                    "it-IT",
                    R.drawable.itallian,
                    "Italiano"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "jw",
                    "Javanese",
                    "jv-ID",
                    R.drawable.javanese,
                    "Basa jawa"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ku",
                    "Kurdish",
                    "ku-KUR",
                    R.drawable.kurdish,
                    "Kurdî"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "la",
                    "Latin",
                    "la-VA",
                    R.drawable.latin,
                    "Latine"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "lv",
                    "Latvian",
                    "lv-LV",
                    R.drawable.khmer,
                    "Latviešu valoda"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "lt",
                    "Lithuanian",
                    "lt-LT",
                    R.drawable.lithuanian,
                    "Lietuvių"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "lb",
                    "Luxembourgish",
                    "lb-LU",
                    R.drawable.luxembourgish,
                    "Lëtzebuergesch"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "mg",
                    "Malagasy",
                    "mg-MG",
                    R.drawable.malagasy,
                    "Malagasy"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ms",
                    "Malay",
                    "ms-MY",
                    R.drawable.malay,
                    "Bahasa Melayu"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "mt",
                    "Maltese",
                    "mt-MLT",
                    R.drawable.maltese,
                    "Il-Malti"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "mi",
                    "Maori",
                    "mi-MIO",
                        R.drawable.maori,
                    "Maori"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "pl",
                    "Polish",
                    "pl-POL",
                    R.drawable.polish,
                    "Polski"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "pt",
                    "Portuguese",
                    "pt-PT",
                    R.drawable.portuguese,
                    "Português"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "ro",
                    "Romanian",
                    "ro-RO",
                    R.drawable.romanian,
                    "Română"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "gd",
                    "Scots",
                    "gd-GBR",
                    R.drawable.scotsgaelic,
                    "Albannaich"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "sn",
                    "Shona",
                    "sn-SNA",
                    R.drawable.shona,
                    "Shona"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "sk",
                    "Slovak",
                    "sk-SK",
                    R.drawable.slovak,
                    "Slovenský"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "sl",
                    "Slovenian",
                    "sl-SI",
                    R.drawable.slovak,
                    "Slovenščina"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "so",
                    "Somali",
                    "so-SOM",
                    R.drawable.somali,
                    "Soomaali"
                )
            )

            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "es",
                    "Spanish",
                    "es-ES",
                    R.drawable.spanish,
                    "Español"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "su",
                    "Sundanese",
                    "su-ID",
                    R.drawable.samoan,
                    "Urang Sunda"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "sw",
                    "Swahili",
                    "sw-TZ",
                    R.drawable.swahili,
                    "Kiswahili"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "tr",
                    "Turkish",
                    "tr-TR",
                    R.drawable.turkish,
                    "Türk"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "uz",
                    "Uzbek",
                    "uz-UZB",
                    R.drawable.uzbek,
                    "O'zbek"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "vi",
                    "Vietnamese",
                    "vi-VN",
                    R.drawable.vietnamese,
                    "Tiếng Việt"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "cy",
                    "Welsh",
                    "cy-GBR",
                    R.drawable.welsh,
                    "Cymraeg"
                )
            )
            (langList as ArrayList<LanguageModel>).add(
                LanguageModel(
                    "yo",
                    "Yoruba",
                    "yo-NG",
                    R.drawable.yoruba,
                    "Yoruba"
                )
            )

            // The list built above has well over one entry, so this check always passes and the
            // sort always runs. LanguageNameComparator decides the final order, so the order of
            // the add calls above does not matter.
            if ((langList as ArrayList<LanguageModel>).size > 1) {
                Collections.sort(langList, LanguageNameComparator.INSTANCE)
            }
        }

        // Both branches end here. The adapter receives the same list object that langList refers
        // to, and a full notifyDataSetChanged draws every row.
        languageAdapter.languages = langList
        languageAdapter.notifyDataSetChanged()



        // An interstitial ad is requested with empty success and failure callbacks, so the outcome
        // has no effect on this screen.
        AdHelper.loadInterstitialAd(this, object : AdHelper.AdsListener {
            override fun onSuccess() {

            }

            override fun onFailure() {

            }
        })

        // The banner ad is placed inside banner_container from the layout.
        AdHelper.addBannerAd(this, banner_container )
    }

    /**
     * Inflates the search menu and makes this activity the query listener, so typing reaches
     * onQueryTextChange. The menu is assumed to be non-null, and the search view starts collapsed
     * to its icon.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_selec_lang, menu)
        val searchView = menu!!.findItem(R.id.action_search).actionView as SearchView
        // This is the hint text shown in the empty search field.
        searchView.queryHint = "Search Language"
        searchView.setOnQueryTextListener(this)
        searchView.isIconified = true
        return true
    }

    /**
     * Called asynchronously by the engine created in onResume. Only when status is SUCCESS does it
     * set the speech rate to 0.7 (slower than the normal 1.0), keep the pitch at 1.0, attach the
     * progress listener and pick US English as the starting language. On failure it only logs, so
     * the engine is left unconfigured.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts?.setSpeechRate(0.7f)
            tts?.setPitch(1.0f)
            // The platform calls utterance progress callbacks on a background thread, which is why
            // the error handlers below post their runnables with runOnUiThread.
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                // Logs the utterance id when synthesis begins and changes no state.
                override fun onBeginSynthesis(utteranceId: String?, sampleRateInHz: Int, audioFormat: Int, channelCount: Int) {
                    super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount)
                    Log.i("tts onBeginSynthesis", "" + utteranceId)
                }

                // Normal end of speech; clearing the flag lets the next tap in speakText start a
                // new utterance.
                override fun onDone(utteranceId: String) {
                    speaking = false
                }

                // One-argument error callback: it clears the flag and shows
                // LanguageTtsErrorRunnable on the UI thread.
                override fun onError(utteranceId: String) {
                    Log.e("tts error", "" + utteranceId)
                    speaking = false
                    runOnUiThread(
                        LanguageTtsErrorRunnable(
                            this@LanguageSelection
                        )
                    )
                }

                // The speaking flag becomes true only here, once audio actually starts, and not
                // when speak is called.
                override fun onStart(utteranceId: String) {
                    speaking = true
                }

                // Fires when stop() interrupts speech, for example from speakText or onPause; it
                // only logs, and the flag is cleared by those callers.
                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    super.onStop(utteranceId, interrupted)
                    Log.d("tts Stop", "" + utteranceId)
                }

                // The platform's base onError(String, Int) forwards to the one-argument onError,
                // so this super call also runs the handler above. As a result, an error with a
                // code posts both LanguageTtsErrorRunnable and LanguageSpeechErrorRunnable.
                override fun onError(utteranceId: String?, errorCode: Int) {
                    super.onError(utteranceId, errorCode)
                    Log.e("tts error with code", "" + utteranceId)
                    speaking = false
                    runOnUiThread(
                        LanguageSpeechErrorRunnable(this@LanguageSelection)
                    )
                }
            })
            // US English is the starting language. LANG_MISSING_DATA and LANG_NOT_SUPPORTED are
            // only logged, and setup continues either way.
            val result = tts?.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported")
            }
        } else
            Log.e("TTS", "Initilization Failed!")
    }

    /**
     * Any speech in progress is stopped, and the engine is then shut down on every pause. A
     * shut-down engine cannot be reused, which is why onResume always builds a new one.
     */
    override fun onPause() {
        super.onPause()
        if (tts?.isSpeaking!!) {
            tts?.stop()
        }
        tts?.shutdown()
        // The new engine of the next resume is not speaking.
        speaking = false
    }

    /**
     * Builds the engine bound to the Google TTS package by name and makes this activity its init
     * listener. The progress listener and locale are configured only once onInit later reports
     * SUCCESS.
     */
    override fun onResume() {
        super.onResume()

        tts = TextToSpeech(this, this, "com.google.android.tts")

    }

    /**
     * Returning true consumes the submit action without doing anything else, because filtering
     * already happens on every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {

        return true
    }

    /**
     * Keeps the entries whose languageName contains the query, comparing both lower-cased in the
     * default locale. For example, "SPA" becomes "spa" and matches "Spanish"; an empty query
     * matches every entry and restores the full list. The adapter is given the same temp list on
     * each pass of the loop, so after the loop it holds every match. If langList is empty, the
     * loop body never runs and the adapter keeps whatever list it had. The query must be non-null.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        newText!!
        val temp: MutableList<LanguageModel> = ArrayList()
        for (model in langList) {
            if (model.languageName.toLowerCase(Locale.getDefault()).contains(newText.toLowerCase(Locale.getDefault())))
                temp.add(model)
            languageAdapter.languages = temp
            languageAdapter.notifyDataSetChanged()
        }
        return true
    }


    /**
     * Returns the chosen language to the caller and closes this screen. Five extras are packed,
     * and the "origin" received at start is echoed back so the caller knows which side, from or
     * to, the language is for.
     */
    override fun sendResult(
        languageName: String?,
        languageCode: String?,
        supportLanguageCode: String?,
        languageMeaning: String
    ) {
        val i = Intent()
        i.putExtra("lang_name", languageName)
        i.putExtra("lang_code", languageCode)
        i.putExtra("support_lang_code", supportLanguageCode)
        i.putExtra("lang_meaning", languageMeaning)
        i.putExtra("origin", origin)
        // The result code is the literal 1, not RESULT_OK (which is -1), so the receiving screen
        // must compare against 1 to detect a pick.
        setResult(1, i)
        finish()
    }

    /**
     * Works as a toggle. While speaking, a tap stops the engine and clears the flag. Otherwise the
     * code is mapped to a locale and the text is spoken. Because the flag turns true only when
     * onStart fires, a second tap before playback begins starts a new request instead of stopping.
     * Text and languageCode must both be non-null when not speaking.
     */
    override fun speakText(text: String?, languageCode: String?) {
        if (speaking) {
            tts?.stop()
            speaking = false
        } else {
            text!!
            // Some codes get an explicit country. For example, "tl" becomes Locale("fil", "PH")
            // and "en" becomes en-US. Any unlisted code, such as "de", falls through to
            // Locale("de") with no country, and the engine chooses the regional variant.
            when (languageCode!!) {
                "ar" -> {
                    currentLocale = Locale("ar", "SA")
                    tts?.setLanguage(currentLocale)
                }
                "en" -> {
                    currentLocale = Locale("en", "US")
                    tts?.setLanguage(currentLocale)
                }
                "fr" -> tts?.setLanguage(Locale.FRANCE)
                "id" -> {
                    currentLocale = Locale("id", "ID")
                    tts?.setLanguage(currentLocale)
                }
                "sq" -> {
                    currentLocale = Locale("sq", "AL")
                    tts?.setLanguage(currentLocale)
                }
                "tl" -> {
                    currentLocale = Locale("fil", "PH")
                    tts?.setLanguage(currentLocale)
                }
                "ur" -> {
                    currentLocale = Locale("ur", "PK")
                    tts?.setLanguage(currentLocale)
                }
                "zh" -> tts?.setLanguage(Locale.CHINA)
                else -> {
                    currentLocale = Locale(languageCode)
                    tts?.setLanguage(currentLocale)
                }
            }
            // Every utterance uses the same id, "UniqueID", so the progress callbacks cannot tell
            // one utterance from another. QUEUE_FLUSH drops anything still queued before this text
            // plays. If tts is null, nothing is spoken.
            val params = HashMap<String, String>()
            params["utteranceId"] = "UniqueID"
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params)
        }
    }

    companion object {
        /**
         * Compile-time constant with the value 0, shared through the companion object.
         */
        const val DEFAULT_INDEX = 0
    }
}
