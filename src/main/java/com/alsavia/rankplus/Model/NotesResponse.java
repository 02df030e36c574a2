package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of notes: "result" holds at most 20 and is null past the last one.
 */
public class NotesResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<NotesResult> notesResults;

    public boolean getStatus() {
        return status;
    }

    public List<NotesResult> getNotesResults() {
        return notesResults;
    }
}
