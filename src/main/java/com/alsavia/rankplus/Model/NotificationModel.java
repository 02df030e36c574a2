/*
 * Holds one notification that Gson fills from JSON by the serialized keys, or that code builds
 * from its parts through the constructor. The class has no setters, so a built object is only read
 * back through its getters.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One notification, as a push message carries it and as the notification list returns it; type says
 * which screen it opens (see Home).
 */
public class NotificationModel {
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private int type;
    /** 0 for a message not yet read. */
    @SerializedName("read_status")
    private int readStatus;
    @SerializedName("author")
    private String author;
    @SerializedName("file_name")
    private String fileName;
    /**
     * The JSON key is "tocken" exactly as written here; changing the string would stop Gson from
     * filling token.
     */
    @SerializedName("tocken")
    private String token;
    @SerializedName("date")
    private String date;

    /**
     * Sets every field except date, so getDate returns null for an object built here; date is
     * filled only when Gson reads the object from JSON.
     */
    public NotificationModel(int id, String image, String title, String message, int type, int readStatus,
                             String author, String fileName, String token) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.message = message;
        this.type = type;
        this.readStatus = readStatus;
        this.author = author;
        this.fileName = fileName;
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getFileName() {
        return fileName;
    }

    public String getToken() {
        return token;
    }

    public String getDate() {
        return date;
    }
}
