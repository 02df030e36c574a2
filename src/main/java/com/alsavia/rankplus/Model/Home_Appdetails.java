package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The institute's app: its icon (a file name under institute/crop/), contact number and name.
 */
public class Home_Appdetails {
    @SerializedName("app_icon")
    private String app_icon;
    @SerializedName("number")
    private String number;
    @SerializedName("app_name")
    private String app_name;

    public String getApp_icon() {
        return app_icon;
    }

    public String getNumber() {
        return number;
    }

    public String getApp_name() {
        return app_name;
    }
}
