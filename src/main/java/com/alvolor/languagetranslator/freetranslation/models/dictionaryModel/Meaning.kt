package com.alvolor.languagetranslator.freetranslation.models.dictionaryModel

import androidx.annotation.Keep

/**
 * One meaning of a dictionary entry, read with Gson. No member of it is read in the tree yet; the
 * screen that shows meanings adds what it reads.
 */
@Keep
class Meaning
