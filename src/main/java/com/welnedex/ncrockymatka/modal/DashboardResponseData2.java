/*
 * One dashboard row: a name plus five comma-separated number lists. DashboardResponseData keeps
 * the first two lists and this class keeps the last three.
 */
package com.welnedex.ncrockymatka.modal;

/** One result row: a DashboardResponseData with three more comma lists of numbers. */
public class DashboardResponseData2 extends DashboardResponseData {

    private String text3;
    private String text4;
    private String text5;

    /**
     * Passes null as the parent's second argument and stores text3 to text5 as given, null
     * included.
     */
    public DashboardResponseData2(String name, String text1, String text2, String text3, String text4, String text5) {
        super(name, null, text1, text2);
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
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
