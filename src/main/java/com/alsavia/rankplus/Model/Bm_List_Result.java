package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One bookmarked item: con_id is the bookmarked content's id. Questions carry question and answer,
 * notes and capsules heading, description and file_name, videos heading, thumbnail and video_url.
 */
public class Bm_List_Result {
    @SerializedName("con_id")
    private int con_id;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("file_name")
    private String file_name;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("video_url")
    private String video_url;

    public int getCon_id() {
        return con_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }
}
