package com.alvolor.languagetranslator.freetranslation.models.countriesData

import androidx.annotation.Keep

/**
 * One entry of assets/countries.txt: a country code and the language the app picks for it
 * (its name, its short code and its own name for itself).
 */
@Keep
data class Country(
    val countryCode: String? = null,
    val languageName: String? = null,
    val languageCode: String? = null,
    val languageMean: String? = null,
)
