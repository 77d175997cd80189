/*
 * Read-only container for one interval level's parameters: an ID string, minRoot and maxRoot
 * bounds, the candidate interval numbers, and arrays of allowed modes and directions.
 */
package com.belvato.eartraining.models;

import java.util.ArrayList;

/**
 * Generation rules for one interval level.
 */
public class IntervalTestSetting {
    private String intervalTestLevelID;
    private int minRoot;
    private int maxRoot;
    private ArrayList<Integer> allPossibleInterval;
    private int[] testMode;
    private int[] testDirection;

    public IntervalTestSetting(String intervalTestLevelID,
                               int minRoot,
                               int maxRoot,
                               ArrayList<Integer> allPossibleInterval,
                               int[] testMode,
                               int[] testDirection) {
        this.intervalTestLevelID = intervalTestLevelID;
        this.minRoot = minRoot;
        this.maxRoot = maxRoot;
        // The list and both arrays are stored by reference and the getters return them as they
        // are, so although there are no setters, their contents can still be changed from outside.
        this.allPossibleInterval = allPossibleInterval;
        this.testMode = testMode;
        this.testDirection = testDirection;
    }

    public String getIntervalTestLevelID() {
        return intervalTestLevelID;
    }

    public int getMinRoot() {
        return minRoot;
    }

    public int getMaxRoot() {
        return maxRoot;
    }

    public ArrayList<Integer> getAllPossibleInterval() {
        return allPossibleInterval;
    }

    public int[] getTestMode() {
        return testMode;
    }

    public int[] getTestDirection() {
        return testDirection;
    }
}
