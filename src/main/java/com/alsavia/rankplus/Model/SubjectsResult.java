/*
 * Holds one subject as parsed by Gson and also carries it between Android components through a
 * Parcel. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them. CREATOR is the factory Android uses to rebuild single objects and arrays. Getters are
 * read-only, and there are no setters.
 */
package com.alsavia.rankplus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One subject. sub is 1 when the subject has sub-subjects; names and descriptions are HTML.
 * Parcelable, so a list of them travels in an intent.
 */
public class SubjectsResult implements Parcelable {
    @SerializedName("sub_id")
    private int sub_id;
    @SerializedName("sub")
    private int sub;
    @SerializedName("sub_name")
    private String sub_name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;
    @SerializedName("cover_image")
    private String cover_image;
    @SerializedName("audio")
    private String audio;
    @SerializedName("video_url")
    private String video_url;

    /**
     * Reads two ints, then six strings, matching writeToParcel field for field. If either side is
     * reordered or gains a field, every later value is read into the wrong slot.
     */
    protected SubjectsResult(Parcel in) {
        sub_id = in.readInt();
        sub = in.readInt();
        sub_name = in.readString();
        icon = in.readString();
        description = in.readString();
        cover_image = in.readString();
        audio = in.readString();
        video_url = in.readString();
    }

    /**
     * The flags are ignored, since all fields are plain ints and strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sub_id);
        dest.writeInt(sub);
        dest.writeString(sub_name);
        dest.writeString(icon);
        dest.writeString(description);
        dest.writeString(cover_image);
        dest.writeString(audio);
        dest.writeString(video_url);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this up by the name CREATOR, so it must stay public, static, final and named
     * exactly so.
     */
    public static final Creator<SubjectsResult> CREATOR = new Creator<SubjectsResult>() {
        @Override
        public SubjectsResult createFromParcel(Parcel in) {
            return new SubjectsResult(in);
        }

        @Override
        public SubjectsResult[] newArray(int size) {
            return new SubjectsResult[size];
        }
    };

    public int getSub_id() {
        return sub_id;
    }

    public int getSub() {
        return sub;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideo_url() {
        return video_url;
    }
}
