/*
 * Builds the interval level screen and holds two static helpers that the chord level screen also
 * uses. Each onResume clears the card list and walks intervalTestSettings. For each entry it
 * builds an IntervalLevelCard from the title at the same index of intervalHelpSettings, the
 * interval names from nameList and the stars storage holds for the level ID, then passes it to
 * addLevelCard. addLevelCard inflates and fills the card, then wires Test and Help to start their
 * screens with the card's index under the given extra name. IntervalTestActivity reads that index
 * back to pick the same setting.
 */
package com.belvato.eartraining;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvato.eartraining.models.IntervalHelpSetting;
import com.belvato.eartraining.models.IntervalLevelCard;
import com.belvato.eartraining.models.IntervalTestSetting;
import com.belvato.eartraining.utils.PersistentJSONStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the interval levels as cards; each card opens the level's test and its help.
 */
public class IntervalLevelActivity extends AppCompatActivity {

    // Index-aligned with intervalHelpSettings; the index is what the test and help screens get.
    public static List<IntervalTestSetting> intervalTestSettings = Arrays.asList(
            new IntervalTestSetting("interval1", 40, 47,
                    new ArrayList<>(Arrays.asList(4, 7, 12)), new int[]{1}, new int[]{0}),
            new IntervalTestSetting("interval2", 40, 47,
                    new ArrayList<>(Arrays.asList(3, 4, 5, 7)), new int[]{0, 1}, new int[]{0}),
            new IntervalTestSetting("interval3", 40, 47,
                    new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)),
                    new int[]{0, 1, 2}, new int[]{0, 1}));

    /**
     * Read with the index of intervalTestSettings, so it needs at least as many entries as that
     * list.
     */
    public static List<IntervalHelpSetting> intervalHelpSettings = Arrays.asList(
            new IntervalHelpSetting("Level 1"),
            new IntervalHelpSetting("Level 2"),
            new IntervalHelpSetting("Level 3"));

    private LinearLayout levelCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        levelCards = findViewById(R.id.levelCards);
        levelCards.setBackgroundResource(R.color.intervalOrange);
    }

    /**
     * Rebuilds the cards each time the screen shows, so a finished test's stars appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps each resume from appending a second set of cards.
        levelCards.removeAllViews();
        PersistentJSONStorage storage = PersistentJSONStorage.getInstance(getApplicationContext());
        for (int i = 0; i < intervalTestSettings.size(); i++) {
            IntervalTestSetting setting = intervalTestSettings.get(i);
            // Intervals are semitone counts that index intervalStringName and must be 0 to 12;
            // level 2's 3, 4, 5 and 7 give "Minor 3rd, Major 3rd, Perfect 4th, Perfect 5th".
            IntervalLevelCard card = new IntervalLevelCard(intervalHelpSettings.get(i).getTitle(),
                    nameList(setting.getAllPossibleInterval(), IntervalTestActivity.intervalStringName),
                    storage.getIntervalStarNumber(setting.getIntervalTestLevelID()));
            addLevelCard(this, levelCards, card, "intervalLevelSettingIndex", i,
                    IntervalTestActivity.class, IntervalHelpActivity.class);
        }
    }

    /**
     * Names of the given interval or chord IDs, comma separated.
     */
    static String nameList(List<Integer> IDs, String[] names) {
        // Names keep the order of IDs and a repeated ID repeats its name; an empty list joins to
        // an empty string, and any ID outside names throws.
        List<String> result = new ArrayList<>();
        for (int ID : IDs) {
            result.add(names[ID]);
        }
        return TextUtils.join(", ", result);
    }

    /**
     * Adds one card to cards: title, description, the first starNumber stars filled, and Test and
     * Help buttons that start their screens with the level's index under extraName.
     */
    static void addLevelCard(final Activity activity, LinearLayout cards, IntervalLevelCard card,
                             final String extraName, final int index,
                             final Class<?> testActivity, final Class<?> helpActivity) {
        // Inflated with cards as parent for its layout parameters but not attached, so the card is
        // added only once, by addView at the end.
        View cardView = LayoutInflater.from(activity).inflate(R.layout.item_level_card, cards, false);
        ((TextView) cardView.findViewById(R.id.levelTitle)).setText(card.getTitle());
        ((TextView) cardView.findViewById(R.id.levelDescription)).setText(card.getDescription());
        // starNumber must be 0 to 3 to stay within starIDs; stars past it keep the drawable the
        // layout gives them, and each card is freshly inflated, so no fill carries over from an
        // earlier build.
        int[] starIDs = {R.id.levelStar1, R.id.levelStar2, R.id.levelStar3};
        for (int i = 0; i < card.getStarNumber(); i++) {
            ((ImageView) cardView.findViewById(starIDs[i])).setImageResource(R.drawable.ic_star_fill);
        }
        cardView.findViewById(R.id.levelTestButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // extraName and index are fixed when the card is built; the started screen reads
                // its level from this extra.
                activity.startActivity(new Intent(activity, testActivity).putExtra(extraName, index));
            }
        });
        cardView.findViewById(R.id.levelHelpButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, helpActivity).putExtra(extraName, index));
            }
        });
        cards.addView(cardView);
    }
}
