package com.belvato.eartraining.models;

/**
 * Help page setting for one chord level, built from its title.
 */
public class ChordHelpSetting {
    /**
     * Shown as the level card's title and as the help screen's title.
     */
    private String title;

    public ChordHelpSetting(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
