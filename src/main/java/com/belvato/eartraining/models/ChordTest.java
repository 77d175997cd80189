/*
 * Mutable holder for one chord question as three integers (a root, a chord identifier and an
 * inversion), set together by the constructor and readable or replaceable one at a time through
 * getters and setters.
 */
package com.belvato.eartraining.models;

public class ChordTest {
    private int root;
    private int chordID;
    private int inversion;

    public ChordTest(int root, int chordID, int inversion) {
        this.root = root;
        this.chordID = chordID;
        this.inversion = inversion;
    }

    public int getRoot() {
        return root;
    }

    public void setRoot(int root) {
        this.root = root;
    }

    public int getChordID() {
        return chordID;
    }

    public void setChordID(int chordID) {
        this.chordID = chordID;
    }

    public int getInversion() {
        return inversion;
    }

    public void setInversion(int inversion) {
        this.inversion = inversion;
    }
}
