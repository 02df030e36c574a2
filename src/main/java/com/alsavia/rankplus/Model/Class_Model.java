/*
 * Holds one class parsed from JSON by Gson, and can be flattened into a Parcel and rebuilt from
 * it. writeToParcel and the Parcel constructor handle the twelve fields in the same order. CREATOR
 * is what Android uses to rebuild instances and arrays when the object comes back out of an intent
 * or bundle.
 */
package com.alsavia.rankplus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One audio or video class. Times are "yyyy-MM-dd HH:mm:ss", the date "yyyy-MM-dd"; url is the
 * video link, audio_url the audio file name. Parcelable, so a list of them travels in an intent.
 */
public class Class_Model implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("sub_id")
    private int subId;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("url")
    private String url;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("date")
    private String date;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("upload_time")
    private String uploadTime;
    @SerializedName("count_down")
    private String countDown;

    /**
     * Declaring the Parcel constructor removes the implicit one, so this empty constructor keeps
     * new Class_Model() available; Gson can also use it to create instances before filling their
     * fields.
     */
    public Class_Model() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, then ten strings. A field added,
     * removed or moved in one method must change the same way in the other, or every later value
     * shifts.
     */
    protected Class_Model(Parcel in) {
        id = in.readInt();
        subId = in.readInt();
        thumb = in.readString();
        url = in.readString();
        audioUrl = in.readString();
        heading = in.readString();
        description = in.readString();
        date = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        uploadTime = in.readString();
        countDown = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(subId);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeString(audioUrl);
        dest.writeString(heading);
        dest.writeString(description);
        dest.writeString(date);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(uploadTime);
        dest.writeString(countDown);
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable classes need this public static CREATOR field; newArray lets typed arrays be
     * rebuilt.
     */
    public static final Creator<Class_Model> CREATOR = new Creator<Class_Model>() {
        @Override
        public Class_Model createFromParcel(Parcel in) {
            return new Class_Model(in);
        }

        @Override
        public Class_Model[] newArray(int size) {
            return new Class_Model[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getSubId() {
        return subId;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    /**
     * count_down arrives as text and is returned as received; nothing here parses it.
     */
    public String getCountDown() {
        return countDown;
    }
}
