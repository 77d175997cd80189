/*
 * Robolectric tests that drive the interval and chord test screens through ten questions by
 * tapping answer buttons. Each test then checks the intent that opens the score screen, the stars
 * kept in storage, and that a RESULT_OK from the score screen finishes the test screen. Audio goes
 * to the RecordingAudioTrack shadow, and both storage and the recorded audio start fresh before
 * each test. A further test checks the mapping from correct answers to stars.
 */
package com.belvato.eartraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvato.eartraining.utils.PersistentJSONStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAudioTrack.class)
public class TestScreensTest {

    /**
     * The storage is reset for each test and read afterwards to check which star count was saved
     * for the level.
     */
    private PersistentJSONStorage storage;

    @Before
    public void newAppStart() throws Exception {
        storage = PersistentJSONStorageTest.newAppStart();
        // The recording is cleared so that awaitSamples counts only what this test plays.
        RecordingAudioTrack.written.clear();
    }

    @Test
    public void intervalTestCountsAnswersKeepsStarsAndShowsScore() throws Exception {
        // Level index 2 is expected to save its stars under "interval3", and chord index 1 under
        // "chord2".
        Intent intent = new Intent().putExtra("intervalLevelSettingIndex", 2);
        IntervalTestActivity activity = Robolectric.buildActivity(IntervalTestActivity.class, intent).setup().get();
        // The first question plays as the screen opens: a 3-second loop at tempo 120.
        RecordingAudioTrack.awaitSamples(132300);
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + "/10", ((TextView) activity.findViewById(R.id.questionNumberText)).getText().toString());
            // The correct label is the name at the question's interval number, so each tap matches
            // the question actually generated.
            String right = IntervalTestActivity.intervalStringName[activity.intervalTestSet.tests.get(i).getTestInterval()];
            // The first eight answers are right and the last two wrong: 8 correct, which earns 2
            // stars.
            answer(activity, right, i < 8);
        }
        assertScore(activity, 8, 2, "Interval");
        assertEquals(2, storage.getIntervalStarNumber("interval3"));
    }

    @Test
    public void chordTestCountsAnswersKeepsStarsAndShowsScore() {
        Intent intent = new Intent().putExtra("chordLevelSettingIndex", 1);
        ChordTestActivity activity = Robolectric.buildActivity(ChordTestActivity.class, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            String right = ChordTestActivity.chordStringName[activity.chordTestSet.tests.get(i).getChordID()];
            // Answers 0, 3, 6 and 9 are wrong, leaving 6 correct, which earns 1 star.
            answer(activity, right, i % 3 != 0);
        }
        assertScore(activity, 6, 1, "Chord");
        assertEquals(1, storage.getChordStarNumber("chord2"));
    }

    @Test
    public void starsFollowTheScoreRule() {
        // 0 to 5 correct give no star, 6 or 7 give 1, 8 or 9 give 2, and only 10 gives 3.
        int[] stars = {0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3};
        for (int correct = 0; correct <= 10; correct++) {
            assertEquals(stars[correct], IntervalTestActivity.starNumber(correct));
        }
    }

    /**
     * Taps the answer button labelled right, or another one when the answer is to be wrong.
     */
    private static void answer(Activity activity, String right, boolean correct) {
        LinearLayout buttons = activity.findViewById(R.id.answerButtons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            // Only children without an id count as answer buttons. The label test picks the
            // matching button when the answer should be right, and the first non-matching one when
            // it should be wrong.
            if (child.getId() == View.NO_ID
                    && ((Button) child).getText().toString().equals(right) == correct) {
                child.performClick();
                return;
            }
        }
        // Reached when no id-less button fits, for example when a wrong answer is wanted but no
        // other label exists.
        throw new AssertionError("no answer button for " + right);
    }

    private static void assertScore(Activity activity, int correct, int stars, String testName) {
        // The score screen must have been started for a result, and this takes the latest such
        // start that the shadow recorded.
        ShadowActivity.IntentForResult score = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TestCompleteActivity.class.getName(), score.intent.getComponent().getClassName());
        assertEquals(correct, score.intent.getIntExtra("correctAnswerNumber", -1));
        assertEquals(stars, score.intent.getIntExtra("starNumber", -1));
        assertEquals(testName, score.intent.getStringExtra("testName"));
        // The score screen's Back ends the test, back to the level screen.
        shadowOf(activity).receiveResult(score.intent, Activity.RESULT_OK, new Intent());
        // Finishing after the result shows that the test screen hands control back instead of
        // staying open.
        assertTrue(activity.isFinishing());
    }
}
