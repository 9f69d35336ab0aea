/*
 * Holds a username and token with no getters, so only reflection, as Gson uses, reads them.
 */
package com.welnedex.ncrockymatka.modal;

public class Basic_SendData {

    private String username, token;

    public Basic_SendData(String username, String token) {
        this.username = username;
        this.token = token;
    }
}
