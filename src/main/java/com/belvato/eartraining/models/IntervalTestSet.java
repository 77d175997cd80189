/*
 * Holds IntervalTest items in an ordered public list that begins empty and grows only by
 * appending.
 */
package com.belvato.eartraining.models;

import java.util.ArrayList;

public class IntervalTestSet {
    public ArrayList<IntervalTest> tests;

    public IntervalTestSet() {
        this.tests = new ArrayList<IntervalTest>();
    }

    public void addTest(IntervalTest newTest) {
        this.tests.add(newTest);
    }
}
