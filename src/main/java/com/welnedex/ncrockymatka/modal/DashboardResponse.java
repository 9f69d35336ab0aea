/*
 * Holds the parsed dashboard.php reply: a status flag and message, two lists of entries, and a set
 * of single string values such as wallet, contact, link and payment fields. Only status, message,
 * data and data2 carry explicit JSON key annotations, and the rest rely on their Java field names.
 * Getters hand back the stored references directly, so callers share these lists with this object.
 */
package com.welnedex.ncrockymatka.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {

    /**
     * With no no-argument constructor, Gson normally creates this object without running the
     * constructor, so a missing "status" key leaves this false and missing strings or lists stay
     * null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    /**
     * Read from a JSON key spelled "statuss" under Gson's default naming, which is separate from
     * the boolean "status".
     */
    private String statuss;


    public String getSlink() {
        return slink;
    }

    public String getStatuss() {
        return statuss;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<DashboardResponseData> data;

    @SerializedName("data2")
    @Expose
    private List<DashboardResponseData2> data2;

    private String wallet;
    private String call;
    private String whatsapp;
    private String link;
    private String slink;
    private String name;
    private String telegram;
    private String upi;
    private String notification;


    public List<DashboardResponseData2> getData2() {
        return data2;
    }
    public DashboardResponse(boolean status, String message, String statuss, List<DashboardResponseData> data, List<DashboardResponseData2> data2, String wallet, String call, String whatsapp, String link, String slink, String name, String telegram, String upi, String notification) {
        this.status = status;
        this.statuss = statuss;
        this.message = message;
        this.data = data;
        this.data2 = data2;
        this.wallet = wallet;
        this.call = call;
        this.whatsapp = whatsapp;
        this.link = link;
        this.slink = slink;
        this.name = name;
        this.telegram = telegram;
        this.upi = upi;
        this.notification = notification;
    }


    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DashboardResponseData> getData() {
        return data;
    }


    public String getWallet() {
        return wallet;
    }


    public String getUpi() {
        return upi;
    }

    public String getCall() {
        return call;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getNotification() {
        return notification;
    }

}
