/*
 * Checks that the package's launch intent targets MainActivity and that its two buttons start the
 * interval and chord level screens in turn.
 */
package com.belvato.eartraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensIntervalAndChordLevels() {
        // Reading the launch intent from the package manager checks the manifest's launcher entry,
        // not just the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvato.eartraining");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.findViewById(R.id.intervalsButton).performClick();
        assertEquals(IntervalLevelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each click's Intent is taken off the queue in order, so this reads only the chords
        // button's start.
        activity.findViewById(R.id.chordsButton).performClick();
        assertEquals(ChordLevelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
