package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One app update: its id (a growing version number), title, date and the features it brought.
 */
public class WhatsNewModel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("features")
    private List<NewFeatureModel> features;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public List<NewFeatureModel> getFeatures() {
        return features;
    }
}
