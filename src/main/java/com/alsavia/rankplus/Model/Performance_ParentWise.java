/*
 * Carries one part's figures, read from JSON by Gson, and being Parcelable it can pass between
 * Android components in an Intent or Bundle. writeToParcel flattens the nine strings, and the
 * Parcel constructor, reached through CREATOR, reads them back. Every figure stays text, so
 * callers parse numbers themselves.
 */
package com.alsavia.rankplus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The figures of one part of a period's performance; p_status "1" (very weak) to "6" (excellent).
 */
public class Performance_ParentWise implements Parcelable {
    @SerializedName("parent_name")
    private String parent_name;
    /**
     * Held as text, e.g. "3", so compare it as a string or parse it before using it as a number.
     */
    @SerializedName("p_status")
    private String p_status;
    @SerializedName("question_count")
    private String question_count;
    @SerializedName("correct_count")
    private String correct_count;
    @SerializedName("skipped_count")
    private String skipped_count;
    @SerializedName("wrong_count")
    private String wrong_count;
    @SerializedName("total_mark")
    private String total_mark;
    @SerializedName("total_time")
    private String total_time;
    @SerializedName("total_allocated_time")
    private String total_allocated_time;

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so adding or reordering a field means changing both methods the same way, or values
     * land in the wrong fields.
     */
    protected Performance_ParentWise(Parcel in) {
        parent_name = in.readString();
        p_status = in.readString();
        question_count = in.readString();
        correct_count = in.readString();
        skipped_count = in.readString();
        wrong_count = in.readString();
        total_mark = in.readString();
        total_time = in.readString();
        total_allocated_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parent_name);
        dest.writeString(p_status);
        dest.writeString(question_count);
        dest.writeString(correct_count);
        dest.writeString(skipped_count);
        dest.writeString(wrong_count);
        dest.writeString(total_mark);
        dest.writeString(total_time);
        dest.writeString(total_allocated_time);
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild objects from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<Performance_ParentWise> CREATOR = new Creator<Performance_ParentWise>() {
        @Override
        public Performance_ParentWise createFromParcel(Parcel in) {
            return new Performance_ParentWise(in);
        }

        @Override
        public Performance_ParentWise[] newArray(int size) {
            return new Performance_ParentWise[size];
        }
    };

    public String getParent_name() {
        return parent_name;
    }

    public String getP_status() {
        return p_status;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public String getSkipped_count() {
        return skipped_count;
    }

    public String getWrong_count() {
        return wrong_count;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getTotal_allocated_time() {
        return total_allocated_time;
    }
}
