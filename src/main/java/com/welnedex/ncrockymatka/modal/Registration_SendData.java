/*
 * Name, phone number and password for the REGISTER call. It has no getters, so only reflection
 * such as Gson's reads them.
 */
package com.welnedex.ncrockymatka.modal;

public class Registration_SendData {

    private String name, number, password;

    public Registration_SendData(String name, String number, String password) {
        this.name = name;
        this.number = number;
        this.password = password;
    }
}
