package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One feature of an app update.
 */
public class NewFeatureModel implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
