package com.alvolor.languagetranslator.freetranslation.models.dictionaryModel

import androidx.annotation.Keep

/**
 * One entry of the dictionary API's answer (a JSON array of these), read with Gson.
 */
@Keep
data class Dictionary(
    val word: String? = null,
    val phonetic: String? = null,
    val origin: String? = null,
    val meanings: List<Meaning>? = null,
)
