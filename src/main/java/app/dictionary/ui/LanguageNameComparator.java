/*
 * Orders DictionaryLanguageModel objects by getLangName() with String.compareTo, through one
 * shared stateless instance. The order is case-sensitive by UTF-16 code unit, so "Zulu" sorts
 * before "arabic", and any other type throws ClassCastException.
 */
package app.dictionary.ui;

import com.alvolor.languagetranslator.freetranslation.models.DictionaryLanguageModel;

import java.util.Comparator;

public final class LanguageNameComparator implements Comparator {

    public static final LanguageNameComparator instance = new LanguageNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        DictionaryLanguageModel dictionaryLanguageModel = (DictionaryLanguageModel) first;
        DictionaryLanguageModel dictionaryLanguageModel2 = (DictionaryLanguageModel) second;
        return dictionaryLanguageModel.getLangName().compareTo(dictionaryLanguageModel2.getLangName());
    }
}
