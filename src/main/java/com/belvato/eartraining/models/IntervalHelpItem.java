/*
 * Mutable bean pairing a title and an interval name with one IntervalTest; it has only the default
 * constructor, so every field starts null until its setter is called.
 */
package com.belvato.eartraining.models;

public class IntervalHelpItem {
    private String title;
    private String intervalName;
    private IntervalTest intervalTest;

    public IntervalTest getIntervalTest() {
        return intervalTest;
    }

    public void setIntervalTest(IntervalTest intervalTest) {
        this.intervalTest = intervalTest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntervalName() {
        return intervalName;
    }

    public void setIntervalName(String intervalName) {
        this.intervalName = intervalName;
    }
}
