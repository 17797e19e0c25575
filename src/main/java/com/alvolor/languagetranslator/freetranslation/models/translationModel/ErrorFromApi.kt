package com.alvolor.languagetranslator.freetranslation.models.translationModel

import androidx.annotation.Keep

/**
 * An API's error body, read with Gson; only its message is shown.
 */
@Keep
data class ErrorFromApi(
    val message: String? = null,
)
