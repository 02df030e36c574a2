package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/** Answer of an ApiService call that no screen makes; only its status is mapped. */
public class Myinsti_Notif_Response {
    @SerializedName("status")
    private boolean status;
}
