/*
 * A pick passes four strings (the display name, two language codes and the meaning); speakText
 * passes the text with one code.
 */
package app.languages.select;

/**
 * What a language row reports to its screen: a pick, or a tap on its speaker.
 */
public interface LanguageSelectListener {

    void sendResult(String languageName, String languageCode, String supportLanguageCode, String languageMeaning);

    void speakText(String text, String languageCode);
}
