package com.belvato.eartraining.models;

/**
 * Help entry pairing a title, chord name and inversion name with one example chord; all fields
 * stay null until set.
 */
public class ChordHelpItem {
    /**
     * Plain holder with no checks: each setter stores any value, null included, and its getter
     * returns it unchanged.
     */
    private String title;
    private String chordName;
    private String inversionName;
    private ChordTest chordTest;

    public ChordTest getChordTest() {
        return chordTest;
    }

    public void setChordTest(ChordTest chordTest) {
        this.chordTest = chordTest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChordName() {
        return chordName;
    }

    public void setChordName(String chordName) {
        this.chordName = chordName;
    }

    public String getInversionName() {
        return inversionName;
    }

    public void setInversionName(String inversionName) {
        this.inversionName = inversionName;
    }
}
