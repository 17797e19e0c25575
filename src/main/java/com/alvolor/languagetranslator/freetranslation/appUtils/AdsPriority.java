/*
 * Four constants naming ad networks alone or in ordered pairs; @Keep exempts the enum from code
 * shrinking.
 */
package com.alvolor.languagetranslator.freetranslation.appUtils;

import androidx.annotation.Keep;

@Keep
public enum AdsPriority {
    ADMOB,
    FACEBOOK,
    ADMOB_FACEBOOK,
    FACEBOOK_ADMOB
}
