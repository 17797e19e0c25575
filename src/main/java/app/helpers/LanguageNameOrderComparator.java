/*
 * Orders LanguageModel objects by language name, ignoring case, by the same rule as
 * LanguageNameComparator, through its shared INSTANCE.
 */
package app.helpers;

import com.alvolor.languagetranslator.freetranslation.models.LanguageModel;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LanguageNameOrderComparator implements Comparator {
    public static final LanguageNameOrderComparator INSTANCE = new LanguageNameOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        String languageName = ((LanguageModel) first).getLanguageName();
        Intrinsics.checkNotNullExpressionValue(languageName, "o1.languageName");
        String otherLanguageName = ((LanguageModel) second).getLanguageName();
        Intrinsics.checkNotNullExpressionValue(otherLanguageName, "o2.languageName");
        // Case is ignored, so apple sorts before Banana, while plain string order would put Banana
        // first. A null name throws in the checks above.
        return StringsKt.compareTo(languageName, otherLanguageName, true);
    }
}
