/*
 * Holds one translation record in public fields that the database mapping fills directly and that
 * Android's Parcel mechanism copies between components. writeToParcel and the Parcel constructor
 * must move the same fields in the same order: id, the four language and text strings, uniqueId,
 * destLanguageCode, sourceLanguageCode, then favorite as one byte.
 */
package app.translation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TranslationEntity implements Parcelable {
    public int id;
    public String inputLanguage;
    public String outputLanguage;

    public String inputText;
    public String outputText;

    public boolean favorite;
    public boolean checked;
    public String sourceLanguageCode;
    public String destLanguageCode;
    public String uniqueId;
    public boolean pinned;

    /**
     * Sets only the values passed in, so id stays 0 and checked and pinned stay false.
     */
    public TranslationEntity(String inputLanguage, String outputLanguage, String inputText, String outputText,
                             String sourceLanguageCode, String destLanguageCode, String uniqueId, boolean favorite) {
        this.inputLanguage = inputLanguage;
        this.outputLanguage = outputLanguage;
        this.inputText = inputText;
        this.outputText = outputText;
        this.sourceLanguageCode=sourceLanguageCode;
        this.destLanguageCode=destLanguageCode;
        this.uniqueId=uniqueId;
        this.favorite=favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(inputLanguage);
        dest.writeString(outputLanguage);
        dest.writeString(inputText);
        dest.writeString(outputText);
        dest.writeString(uniqueId);
        dest.writeString(destLanguageCode);
        dest.writeString(sourceLanguageCode);
        // The boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    public static final Creator<TranslationEntity> CREATOR = new Creator<TranslationEntity>() {
        @Override
        public TranslationEntity createFromParcel(Parcel in) {
            return new TranslationEntity(in);
        }

        @Override
        public TranslationEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the Parcel framework
            // to fill.
            return new TranslationEntity[size];
        }
    };

    public TranslationEntity(Parcel in){
        // Reads must follow the write order exactly, with uniqueId before the two codes and
        // destLanguageCode before sourceLanguageCode; checked and pinned are not in the parcel, so
        // they stay false here.
        id=in.readInt();
        inputLanguage=in.readString();
        outputLanguage=in.readString();
        inputText=in.readString();
        outputText=in.readString();
        uniqueId=in.readString();
        destLanguageCode=in.readString();
        sourceLanguageCode=in.readString();
        favorite=in.readByte() != 0;
    }

    public TranslationEntity() {
        // Used when mapping database rows
    }
}
