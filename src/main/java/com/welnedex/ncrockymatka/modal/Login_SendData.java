/*
 * Carries the login request values; when sent as the POST body, its three private fields become
 * JSON keys named username, password and tokens.
 */
package com.welnedex.ncrockymatka.modal;

public class Login_SendData {

    private String username, password,tokens;

    public Login_SendData(String username, String password,String tokens) {
        this.username = username;
        this.password = password;
        this.tokens = tokens;
    }

    public String getTokens() {
        return tokens;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

}
