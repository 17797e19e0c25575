package com.alvolor.languagetranslator.freetranslation.models.countriesData

import androidx.annotation.Keep

/**
 * The whole of assets/countries.txt, read with Gson: {"countries":[...]}.
 */
@Keep
data class Countries(
    val countries: List<Country>? = null,
)
