package com.alvolor.languagetranslator.freetranslation.models.dictionaryModel

import androidx.annotation.Keep

/**
 * One definition of a meaning, with its example and synonyms, read with Gson.
 */
@Keep
data class Definition(
    val definition: String? = null,
    val example: String? = null,
    val synonyms: List<String>? = null,
)
