/*
 * Robolectric tests that reach each help screen the way a user does, through the Help button of a
 * level card. They check the page count, arrows, title and names, playback and closing. Audio goes
 * to the RecordingAudioTrack shadow, whose static lists are cleared before each test along with
 * the storage singleton, so writes and stars from an earlier test don't leak in. Playback is
 * checked by waiting for exactly one play's worth of written samples.
 */
package com.belvato.eartraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAudioTrack.class)
public class HelpScreensTest {

    @Before
    public void newAppStart() throws Exception {
        PersistentJSONStorageTest.newAppStart();
        RecordingAudioTrack.written.clear();
        RecordingAudioTrack.writers.clear();
    }

    /**
     * Opens a level screen, taps Help on the card at index and opens what it started.
     */
    private static <T extends Activity> T openHelp(Class<? extends Activity> levelScreen, int index, Class<T> help) {
        // setup runs create, start and resume, so onResume has built the cards before they are
        // read.
        Activity level = Robolectric.buildActivity(levelScreen).setup().get();
        LinearLayout cards = level.findViewById(R.id.levelCards);
        cards.getChildAt(index).findViewById(R.id.levelHelpButton).performClick();
        // The Intent the level screen started is reused, so the help screen gets the same index
        // extra a real tap would send.
        Intent started = shadowOf(level).getNextStartedActivity();
        T activity = Robolectric.buildActivity(help, started).setup().get();
        // Runs the main-thread work posted during setup before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void intervalHelpPagesArrowsAndPlay() throws Exception {
        // Index 1 is interval level 2, whose four intervals 3, 4, 5 and 7 give the four pages
        // checked below, with Minor 3rd first.
        IntervalHelpActivity activity = openHelp(IntervalLevelActivity.class, 1, IntervalHelpActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.intervalHelpViewPager);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.intervalHelpIndicators)).getChildCount());
        assertEquals("Level 2", text(activity, R.id.intervalHelpTitle));
        assertEquals("Minor 3rd", text(activity, R.id.intervalHelpIntervalName));

        View back = activity.findViewById(R.id.intervalHelpBack);
        // Back is hidden on the first page and shows once Forward moves to page 1.
        assertEquals(View.INVISIBLE, back.getVisibility());
        activity.findViewById(R.id.intervalHelpForward).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(0, pager.getCurrentItem());

        // Minor 3rd up from key 39 in mode 2: a 3-second loop at tempo 120.
        activity.findViewById(R.id.intervalHelpPlay).performClick();
        // awaitSamples fails if the writes go past this count or if nothing is written within its
        // 10-second wait.
        RecordingAudioTrack.awaitSamples(132300);
        // A later page plays on the same track, so its play stops the first page's sound.
        pager.setCurrentItem(3);
        // Idling lets the pager lay out page 3, so its view holder exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(3)
                .itemView.findViewById(R.id.intervalHelpPlay).performClick();
        RecordingAudioTrack.awaitSamples(132300);
        // writers holds the track of every write, so one distinct track means both plays used the
        // same AudioTrack.
        assertEquals(1, new HashSet<>(RecordingAudioTrack.writers).size());

        activity.findViewById(R.id.intervalHelpClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chordHelpPagesEachChordAndInversionAndLastForwardCloses() throws Exception {
        // Index 1 is chord level 2, with chords 0 to 3 in inversions 0 and 1.
        ChordHelpActivity activity = openHelp(ChordLevelActivity.class, 1, ChordHelpActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.chordHelpViewPager);
        // Four chords, each in root position and first inversion.
        assertEquals(8, pager.getAdapter().getItemCount());
        assertEquals(8, ((LinearLayout) activity.findViewById(R.id.chordHelpIndicators)).getChildCount());
        assertEquals("Level 2", text(activity, R.id.chordHelpTitle));
        assertEquals("Major", text(activity, R.id.chordHelpChordName));
        // The inversion name is shown inside parentheses padded with spaces.
        assertEquals("( Root Position )", text(activity, R.id.chordHelpInversion));

        activity.findViewById(R.id.chordHelpPlay).performClick();
        RecordingAudioTrack.awaitSamples(132300);

        View forward = activity.findViewById(R.id.chordHelpForward);
        // Seven taps move from page 0 to the last page, 7, checking each step.
        for (int page = 1; page < 8; page++) {
            forward.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.INVISIBLE, forward.getVisibility());
        assertFalse(activity.isFinishing());
        // performClick runs the listener even on an invisible view, and on the last page Forward
        // closes the screen.
        forward.performClick();
        assertTrue(activity.isFinishing());
    }
}
