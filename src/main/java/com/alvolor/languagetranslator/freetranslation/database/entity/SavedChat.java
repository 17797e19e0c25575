/*
 * A conversation saved under a person's name. The name is the primary key, so each name identifies
 * at most one row; conversationList holds all the turns as one string, and totalChat is stored
 * beside it.
 */
package com.alvolor.languagetranslator.freetranslation.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A conversation saved under a name, a row of the savedConversation table (laid out in
 * TranslationDb_Impl). conversationList holds the turns as Gson JSON.
 */
@Entity(tableName = "savedConversation")
public class SavedChat {
    /**
     * Must not be null: Room requires a non-null String primary key.
     */
    @PrimaryKey
    @NonNull
    private String personName;
    private String conversationList;
    /**
     * Stored as given by the caller; nothing in this class derives it from conversationList.
     */
    private int totalChat;
    /** Selection on the saved-chats screen; not a column. */
    @Ignore
    private boolean chatSelected;

    public SavedChat() {
    }

    public SavedChat(@NonNull String personName, String conversationList, int totalChat) {
        this.personName = personName;
        this.conversationList = conversationList;
        this.totalChat = totalChat;
    }

    @NonNull
    public String getPersonName() { return personName; }
    public void setPersonName(@NonNull String personName) { this.personName = personName; }

    public String getConversationList() { return conversationList; }
    public void setConversationList(String conversationList) { this.conversationList = conversationList; }

    public int getTotalChat() { return totalChat; }
    public void setTotalChat(int totalChat) { this.totalChat = totalChat; }

    public boolean isChatSelected() { return chatSelected; }
    public void setChatSelected(boolean chatSelected) { this.chatSelected = chatSelected; }
}
