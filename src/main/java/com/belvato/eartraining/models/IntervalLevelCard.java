/*
 * Read-only holder for one level card: a title, a description and a star count, fixed at
 * construction since there are no setters.
 */
package com.belvato.eartraining.models;

public class IntervalLevelCard {
    private String cardTitle;
    private String cardDescription;
    private int starNumber;

    public IntervalLevelCard(String title, String description, int starNumber) {
        this.cardTitle = title;
        this.cardDescription = description;
        this.starNumber = starNumber;
    }

    public String getTitle() {
        return cardTitle;
    }

    public String getDescription() {
        return cardDescription;
    }

    public int getStarNumber() {
        return starNumber;
    }

}
