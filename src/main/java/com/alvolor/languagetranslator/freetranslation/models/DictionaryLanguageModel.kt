package com.alvolor.languagetranslator.freetranslation.models

/**
 * One language of the dictionary's language picker: its name, the code the dictionary API takes,
 * and whether it is the one chosen.
 */
class DictionaryLanguageModel(
    val langName: String,
    val langCode: String,
    val isSelected: Boolean,
)
