/*
 * Groups a title, an interval name and a list of IntervalTest items, of which only the title is
 * set by the constructor.
 */
package com.belvato.eartraining.models;

import java.util.ArrayList;

public class IntervalHelpSetting {
    private String title;
    private String intervalName;
    /**
     * Stays null until setTests is called, and setTests keeps the given list itself rather than a
     * copy.
     */
    private ArrayList<IntervalTest> tests;

    public IntervalHelpSetting(String title) {
        this.title = title;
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

    public ArrayList<IntervalTest> getTests() {
        return tests;
    }

    public void setTests(ArrayList<IntervalTest> tests) {
        this.tests = tests;
    }
}
