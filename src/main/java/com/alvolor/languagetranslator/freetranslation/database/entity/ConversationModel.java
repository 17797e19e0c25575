/*
 * Holds one turn of a translated conversation as private fields behind getters and setters, which
 * Room maps to columns. The row id is assigned on insert; a new instance carries 0, which Room
 * treats as unset. Each side has its own language code, language name and country code.
 */
package com.alvolor.languagetranslator.freetranslation.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One conversation turn, a row of the ConversationModel table (laid out in TranslationDb_Impl).
 * Plain fields and a no-arg constructor, so Gson writes and reads it inside a saved chat.
 */
@Entity(tableName = "ConversationModel")
public class ConversationModel {
    /**
     * Room fills this on insert because autoGenerate is set; setting it by hand chooses the row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The words as said, in the input language.
     */
    private String inputWord;
    /**
     * The same words in the translated language.
     */
    private String translatedWord;
    /** "from" or "to": the speaker who said inputWord. */
    private String origin;
    /**
     * Language code, name and country code of the translated side; the input side has the same
     * three fields.
     */
    private String translatedWordLangCode;
    private String translatedWordLangName;
    private String translatedWordCountryCode;
    private String inputWordLangCode;
    private String inputWordLangName;
    private String inputWordCountryCode;
    private int speaking;
    private String groupPair;

    /**
     * Room and Gson both start from this empty constructor and then fill the fields.
     */
    public ConversationModel() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getInputWord() { return inputWord; }
    public void setInputWord(String inputWord) { this.inputWord = inputWord; }

    public String getTranslatedWord() { return translatedWord; }
    public void setTranslatedWord(String translatedWord) { this.translatedWord = translatedWord; }

    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }

    public String getTranslatedWordLangCode() { return translatedWordLangCode; }
    public void setTranslatedWordLangCode(String code) { this.translatedWordLangCode = code; }

    public String getTranslatedWordLangName() { return translatedWordLangName; }
    public void setTranslatedWordLangName(String name) { this.translatedWordLangName = name; }

    public String getTranslatedWordCountryCode() { return translatedWordCountryCode; }
    public void setTranslatedWordCountryCode(String code) { this.translatedWordCountryCode = code; }

    public String getInputWordLangCode() { return inputWordLangCode; }
    public void setInputWordLangCode(String code) { this.inputWordLangCode = code; }

    public String getInputWordLangName() { return inputWordLangName; }
    public void setInputWordLangName(String name) { this.inputWordLangName = name; }

    public String getInputWordCountryCode() { return inputWordCountryCode; }
    public void setInputWordCountryCode(String code) { this.inputWordCountryCode = code; }

    public int getSpeaking() { return speaking; }
    public void setSpeaking(int speaking) { this.speaking = speaking; }

    public String getGroupPair() { return groupPair; }
    public void setGroupPair(String groupPair) { this.groupPair = groupPair; }
}
