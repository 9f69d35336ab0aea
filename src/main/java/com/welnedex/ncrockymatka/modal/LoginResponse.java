/*
 * Models the reply from login.php, and also from plan.php: a status flag, message, token, account
 * string, and payment details such as wallet identifiers, bank name, account number and IFSC.
 * Every field carries @SerializedName and @Expose, so keys still match when Gson reads only
 * exposed fields. The constructor sets all ten fields, but Gson parsing normally bypasses it and
 * leaves absent keys null or false.
 */
package com.welnedex.ncrockymatka.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("account")
    @Expose
    private String account;

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getIfsc() {
        return ifsc;
    }

    /**
     * "phonepay" is the exact JSON key expected, so the server must send that spelling.
     */
    @SerializedName("gpay")
    @Expose
    private String gpay;
    @SerializedName("phonepay")
    @Expose
    private String phonepay;
    @SerializedName("paytm")
    @Expose
    private String paytm;
    @SerializedName("bankname")
    @Expose
    private String bankname;
    @SerializedName("accountno")
    @Expose
    private String accountno;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    public String getAccount() {
        return account;
    }

    public LoginResponse(boolean status, String message, String token, String account, String gpay, String phonepay, String paytm, String bankname, String accountno, String ifsc) {
        this.status = status;
        this.message = message;
        this.token = token;
        this.account = account;
        this.gpay = gpay;
        this.phonepay = phonepay;
        this.paytm = paytm;
        this.bankname = bankname;
        this.accountno = accountno;
        this.ifsc = ifsc;
    }

    /**
     * Returns false both when the server reports failure and when the key is absent.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
