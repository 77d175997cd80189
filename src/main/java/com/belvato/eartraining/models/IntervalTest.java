/*
 * Mutable holder for one interval question as four integers (a root, an interval, a mode and a
 * direction), each readable and replaceable on its own.
 */
package com.belvato.eartraining.models;

public class IntervalTest {
    private int testRoot;
    private int testInterval;
    private int testMode;
    private int testDirection;

    /**
     * Argument order is root, interval, mode, direction; all four are int, so swapped arguments
     * compile without any error.
     */
    public IntervalTest(int testRoot, int testInterval, int testMode, int testDirection) {
        this.testRoot = testRoot;
        this.testInterval = testInterval;
        this.testMode = testMode;
        this.testDirection = testDirection;
    }

    public void setTestRoot(int testRoot) {
        this.testRoot = testRoot;
    }

    public void setTestInterval(int testInterval) {
        this.testInterval = testInterval;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }

    public void setTestDirection(int testDirection) {
        this.testDirection = testDirection;
    }

    public int getTestRoot() {
        return testRoot;
    }

    public int getTestInterval() {
        return testInterval;
    }

    public int getTestMode() {
        return testMode;
    }

    public int getTestDirection() {
        return testDirection;
    }

}
