/*
 * Builds the chord level screen from two static lists that are read with the same index. Each
 * onResume clears the card list and adds one card per entry of chordTestSettings. A card takes its
 * title from chordHelpSettings, its description from the names of its chords, and its stars from
 * what storage holds for the level ID. Building and wiring the cards is shared with the interval
 * screen through IntervalLevelActivity.nameList and addLevelCard. The card's index goes out as the
 * chordLevelSettingIndex extra, and ChordTestActivity uses it to read the same setting back.
 */
package com.belvato.eartraining;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belvato.eartraining.models.ChordHelpSetting;
import com.belvato.eartraining.models.ChordTestSetting;
import com.belvato.eartraining.models.IntervalLevelCard;
import com.belvato.eartraining.utils.PersistentJSONStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the chord levels as cards; each card opens the level's test and its help.
 */
public class ChordLevelActivity extends AppCompatActivity {

    // Index-aligned with chordHelpSettings; the index is what the test and help screens get.
    public static List<ChordTestSetting> chordTestSettings = Arrays.asList(
            new ChordTestSetting("chord1", 40, 47,
                    new ArrayList<>(Arrays.asList(0, 1)), new int[]{0}),
            new ChordTestSetting("chord2", 40, 47,
                    new ArrayList<>(Arrays.asList(0, 1, 2, 3)), new int[]{0, 1}),
            new ChordTestSetting("chord3", 40, 47,
                    new ArrayList<>(Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12)), new int[]{0, 1}));

    /**
     * Read in onResume with the index of chordTestSettings, so it needs at least as many entries
     * as that list.
     */
    public static List<ChordHelpSetting> chordHelpSettings = Arrays.asList(
            new ChordHelpSetting("Level 1"),
            new ChordHelpSetting("Level 2"),
            new ChordHelpSetting("Level 3"));

    private LinearLayout levelCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        levelCards = findViewById(R.id.levelCards);
        levelCards.setBackgroundResource(R.color.chordBlue);
    }

    /**
     * Rebuilds the cards each time the screen shows, so a finished test's stars appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without clearing, each return to this screen would append a second set of cards below
        // the first.
        levelCards.removeAllViews();
        PersistentJSONStorage storage = PersistentJSONStorage.getInstance(getApplicationContext());
        for (int i = 0; i < chordTestSettings.size(); i++) {
            ChordTestSetting setting = chordTestSettings.get(i);
            // Every chord ID of a level must be 0 to 12 to index chordStringName, or nameList
            // throws ArrayIndexOutOfBoundsException.
            IntervalLevelCard card = new IntervalLevelCard(chordHelpSettings.get(i).getTitle(),
                    IntervalLevelActivity.nameList(setting.getAllPossibleChord(), ChordTestActivity.chordStringName),
                    storage.getChordStarNumber(setting.getChordTestLevelID()));
            IntervalLevelActivity.addLevelCard(this, levelCards, card, "chordLevelSettingIndex", i,
                    ChordTestActivity.class, ChordHelpActivity.class);
        }
    }
}
