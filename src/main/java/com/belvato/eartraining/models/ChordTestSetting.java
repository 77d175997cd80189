/*
 * Holds the parameters for one chord level: a level ID string, root bounds minRoot and maxRoot, a
 * list of candidate chord numbers and an array of allowed inversions, all replaceable through
 * setters.
 */
package com.belvato.eartraining.models;

import java.util.ArrayList;

public class ChordTestSetting {
    private String chordTestLevelID;
    private int minRoot;
    private int maxRoot;
    private ArrayList<Integer> allPossibleChord;
    private int[] inversions;

    public ChordTestSetting(String chordTestLevelID, int minRoot, int maxRoot, ArrayList<Integer> allPossibleChord, int[] inversions) {
        this.chordTestLevelID = chordTestLevelID;
        this.minRoot = minRoot;
        this.maxRoot = maxRoot;
        // The list and array are kept by reference, not copied, and the getters return those same
        // objects, so changes made by the caller or through a getter alter this setting.
        this.allPossibleChord = allPossibleChord;
        this.inversions = inversions;
    }

    public String getChordTestLevelID() {
        return chordTestLevelID;
    }

    public void setChordTestLevelID(String chordTestLevelID) {
        this.chordTestLevelID = chordTestLevelID;
    }

    public int getMinRoot() {
        return minRoot;
    }

    public void setMinRoot(int minRoot) {
        this.minRoot = minRoot;
    }

    public int getMaxRoot() {
        return maxRoot;
    }

    public void setMaxRoot(int maxRoot) {
        this.maxRoot = maxRoot;
    }

    public ArrayList<Integer> getAllPossibleChord() {
        return allPossibleChord;
    }

    public void setAllPossibleChord(ArrayList<Integer> allPossibleChord) {
        this.allPossibleChord = allPossibleChord;
    }

    public int[] getInversions() {
        return inversions;
    }

    public void setInversions(int[] inversions) {
        this.inversions = inversions;
    }
}
