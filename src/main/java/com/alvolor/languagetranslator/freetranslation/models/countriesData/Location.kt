package com.alvolor.languagetranslator.freetranslation.models.countriesData

import androidx.annotation.Keep

/**
 * The IP geolocation answer, read with Gson; only the country code is used.
 */
@Keep
data class Location(
    val countryCode: String? = null,
)
