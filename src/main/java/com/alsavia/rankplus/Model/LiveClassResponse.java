package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the institute's today's live link request.
 */
public class LiveClassResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private String link;

    public boolean getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }
}
