/*
 * Robolectric tests of both level screens. They check that stars stored before the screen opens
 * appear on the matching card, that descriptions list the level's names, and that a screen that
 * resumes again picks up newly stored stars. They also check that each card's Test and Help
 * buttons start the right activity with the card's index under the right extra name. The storage
 * singleton is replaced before each test, so stars from earlier tests don't carry over.
 */
package com.belvato.eartraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvato.eartraining.utils.PersistentJSONStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelScreensTest {

    private PersistentJSONStorage storage;

    @Before
    public void newAppStart() throws Exception {
        storage = PersistentJSONStorageTest.newAppStart();
    }

    @Test
    public void intervalCardsShowKeptStarsAndOpenTestAndHelp() {
        // Stored before setup, so the first onResume already reads it.
        storage.setIntervalStars("interval2", 2);
        ActivityController<IntervalLevelActivity> controller =
                Robolectric.buildActivity(IntervalLevelActivity.class).setup();
        LinearLayout cards = controller.get().findViewById(R.id.levelCards);
        assertEquals(3, cards.getChildCount());
        View card = cards.getChildAt(1);
        assertEquals("Level 2", text(card, R.id.levelTitle));
        assertEquals("Minor 3rd, Major 3rd, Perfect 4th, Perfect 5th", text(card, R.id.levelDescription));
        assertEquals(2, filledStars(card));
        // A level with nothing stored shows no filled stars.
        assertEquals(0, filledStars(cards.getChildAt(0)));

        // A finished test's stars show when the screen comes back.
        controller.pause();
        storage.setIntervalStars("interval1", 3);
        // resume runs onResume again, which rebuilds the cards inside the same LinearLayout, so
        // getChildAt now reads the new card.
        controller.resume();
        assertEquals(3, filledStars(cards.getChildAt(0)));

        assertOpens(controller.get(), cards.getChildAt(2), IntervalTestActivity.class,
                IntervalHelpActivity.class, "intervalLevelSettingIndex", 2);
    }

    @Test
    public void chordCardsShowKeptStarsAndOpenTestAndHelp() {
        storage.setChordStars("chord3", 1);
        ChordLevelActivity activity = Robolectric.buildActivity(ChordLevelActivity.class).setup().get();
        LinearLayout cards = activity.findViewById(R.id.levelCards);
        assertEquals(3, cards.getChildCount());
        assertEquals("Level 1", text(cards.getChildAt(0), R.id.levelTitle));
        // Level 1's chord IDs 0 and 1 name Major and Minor.
        assertEquals("Major, Minor", text(cards.getChildAt(0), R.id.levelDescription));
        assertEquals(1, filledStars(cards.getChildAt(2)));
        assertEquals(0, filledStars(cards.getChildAt(1)));

        assertOpens(activity, cards.getChildAt(1), ChordTestActivity.class,
                ChordHelpActivity.class, "chordLevelSettingIndex", 1);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int filledStars(View card) {
        int filled = 0;
        for (int id : new int[]{R.id.levelStar1, R.id.levelStar2, R.id.levelStar3}) {
            // getCreatedFromResId tells which resource the star's drawable came from, so only
            // stars that addLevelCard filled are counted.
            if (shadowOf(((ImageView) card.findViewById(id)).getDrawable())
                    .getCreatedFromResId() == R.drawable.ic_star_fill) {
                filled++;
            }
        }
        return filled;
    }

    private static void assertOpens(Activity activity, View card, Class<?> test, Class<?> help,
                                    String extraName, int index) {
        card.findViewById(R.id.levelTestButton).performClick();
        // getNextStartedActivity takes the intent off the queue, so the Help click below is read
        // on its own.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(test.getName(), started.getComponent().getClassName());
        // The default -1 makes a missing extra fail even when the expected index is 0.
        assertEquals(index, started.getIntExtra(extraName, -1));
        card.findViewById(R.id.levelHelpButton).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(help.getName(), started.getComponent().getClassName());
        assertEquals(index, started.getIntExtra(extraName, -1));
    }
}
