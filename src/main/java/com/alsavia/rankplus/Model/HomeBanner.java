package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One banner: an image file name under banner/ and the web link it opens (may be empty).
 */
public class HomeBanner {
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
