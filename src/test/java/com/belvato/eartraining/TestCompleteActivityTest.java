/*
 * Robolectric tests of the score screen. Each test builds it from an intent carrying the correct
 * count, star count and test name, reads its views, and then checks that leaving it, by the back
 * button or by the back key, sets RESULT_OK and finishes the activity.
 */
package com.belvato.eartraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestCompleteActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so its views are laid out
     * before the tests look them up.
     */
    private static TestCompleteActivity open(int correct, int stars, String testName) {
        Intent intent = new Intent().putExtra("correctAnswerNumber", correct)
                .putExtra("starNumber", stars).putExtra("testName", testName);
        return Robolectric.buildActivity(TestCompleteActivity.class, intent).setup().get();
    }

    @Test
    public void showsScoreStarsAndColourAndBackReturnsOk() {
        TestCompleteActivity activity = open(8, 2, "Chord");
        assertEquals("8/10", ((TextView) activity.findViewById(R.id.scoreNumberText)).getText().toString());
        int[] stars = {R.id.scoreStar1, R.id.scoreStar2, R.id.scoreStar3};
        // With 2 stars, slots 0 and 1 must show the filled star and slot 2 the empty one; the
        // shadow reports which resource each drawable was loaded from.
        for (int i = 0; i < 3; i++) {
            int drawn = shadowOf(((ImageView) activity.findViewById(stars[i])).getDrawable()).getCreatedFromResId();
            assertEquals(i < 2 ? R.drawable.ic_star_fill : R.drawable.ic_star_empty, drawn);
        }
        // A "Chord" result is checked through the background colour of the whole screen.
        assertEquals(activity.getResources().getColor(R.color.chordBlue),
                ((ColorDrawable) activity.findViewById(R.id.completeBackground).getBackground()).getColor());

        activity.findViewById(R.id.backButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intervalScoreIsOrangeAndBackKeyReturnsOk() {
        TestCompleteActivity activity = open(10, 3, "Interval");
        // For "Interval" the colour is checked on the score text rather than on the background.
        assertEquals(activity.getResources().getColor(R.color.intervalOrange),
                ((TextView) activity.findViewById(R.id.scoreNumberText)).getCurrentTextColor());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
