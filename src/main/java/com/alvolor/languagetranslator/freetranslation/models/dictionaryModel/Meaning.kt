package com.alvolor.languagetranslator.freetranslation.models.dictionaryModel

import androidx.annotation.Keep

/**
 * One meaning of a dictionary entry (a part of speech with its definitions), read with Gson.
 */
@Keep
data class Meaning(
    val partOfSpeech: String? = null,
    val definitions: List<Definition>? = null,
    val synonyms: List<String>? = null,
)
