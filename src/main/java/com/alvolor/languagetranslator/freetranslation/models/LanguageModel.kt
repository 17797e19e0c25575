package com.alvolor.languagetranslator.freetranslation.models

/**
 * One language of the pickers: the short translation and TTS code ("en"), the display name, the
 * locale-style code ("en-US"), a flag drawable and the language's own name for itself.
 */
class LanguageModel(
    val supportedLangCode: String,
    val languageName: String,
    val languageCode: String,
    val flag: Int,
    val languageMeaning: String
)
