/*
 * One entry of the dashboard's data list, holding four strings filled by field name; price stays
 * as text and is never parsed into a number here.
 */
package com.welnedex.ncrockymatka.modal;

public class DashboardResponseData {

    private String name;
    private String price;
    private String text1;
    private String text2;

    public DashboardResponseData(String name, String price, String text1, String text2) {
        this.name = name;
        this.price = price;
        this.text1 = text1;
        this.text2 = text2;
    }

    public String getName() {
        return name;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getPrice() {
        return price;
    }
}
