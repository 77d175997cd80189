/*
 * Collects ChordTest items in an ordered public list that starts empty and grows only by
 * appending.
 */
package com.belvato.eartraining.models;

import java.util.ArrayList;

public class ChordTestSet {
    public ArrayList<ChordTest> tests;

    public ChordTestSet() {
        this.tests = new ArrayList<ChordTest>();
    }

    public void addTest(ChordTest newTest) {
        this.tests.add(newTest);
    }
}
