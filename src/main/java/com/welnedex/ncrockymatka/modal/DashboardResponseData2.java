package com.welnedex.ncrockymatka.modal;

/** One result row; text1 to text5 are comma lists of numbers. */
public class DashboardResponseData2 {

    private String name;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;

    public String getName() {
        return name;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }

    public String getText5() {
        return text5;
    }
}
