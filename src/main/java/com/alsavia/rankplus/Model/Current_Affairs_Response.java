/*
 * Gson model for a current affairs reply: a boolean "status" and a "result" array of
 * Current_Affairs_Result entries.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Current_Affairs_Response {
    @SerializedName("status")
    private boolean status;
    /**
     * When "result" is absent, the list stays null rather than empty, so callers guard before
     * iterating.
     */
    @SerializedName("result")
    private List<Current_Affairs_Result> current_affairs_results;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Current_Affairs_Result> getCurrent_affairs_results() {
        return current_affairs_results;
    }

    public void setCurrent_affairs_results(List<Current_Affairs_Result> current_affairs_results) {
        this.current_affairs_results = current_affairs_results;
    }
}
