/*
 * Holds the dashboards.php reply: a boolean status and message under explicit keys, plus a statuss
 * string matched only by field name. Gson normally skips the constructor, so missing keys leave
 * null or false.
 */
package com.welnedex.ncrockymatka.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatuss() {
        return statuss;
    }

    private String statuss;

    public StatusResponse(boolean status, String message, String statuss) {
        this.status = status;
        this.message = message;
        this.statuss = statuss;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
