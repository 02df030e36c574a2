package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One promotion on Home: an image file name under promo/ and the web link it opens.
 */
public class PromoResult {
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
