/*
 * Plain JUnit tests of the two generators. One checks the MIDI-style note lists built for a chord
 * from its root, chord number and inversion. The other checks that a test set built from a setting
 * holds ten questions, each within that setting's roots, intervals or chords, modes and
 * directions.
 */
package com.belvato.eartraining.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvato.eartraining.models.ChordTest;
import com.belvato.eartraining.models.ChordTestSet;
import com.belvato.eartraining.models.ChordTestSetting;
import com.belvato.eartraining.models.IntervalTest;
import com.belvato.eartraining.models.IntervalTestSet;
import com.belvato.eartraining.models.IntervalTestSetting;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class GeneratorsTest {

    @Test
    public void chordArrayStacksTheChordAndMovesTheRootUpForTheFirstInversion() {
        // Chord 1 on root 40 stacks +0, +3 and +7. Inversion 1 lifts the root an octave, from 40
        // to 52, so the list becomes 43, 47, 52.
        assertEquals(Arrays.asList(40, 43, 47), ChordArrayGenerator.createChordArray(new ChordTest(40, 1, 0)));
        assertEquals(Arrays.asList(43, 47, 52), ChordArrayGenerator.createChordArray(new ChordTest(40, 1, 1)));
        assertEquals(Arrays.asList(40, 44, 47, 50), ChordArrayGenerator.createChordArray(new ChordTest(40, 6, 0)));
        // Chord 9 in first inversion keeps 43, 46 and 51 and puts the raised root, 52, last.
        assertEquals(Arrays.asList(43, 46, 51, 52), ChordArrayGenerator.createChordArray(new ChordTest(40, 9, 1)));
    }

    @Test
    public void testsDrawTenQuestionsFromTheSetting() {
        // The arguments are a name, the lowest and highest root, the allowed intervals, then the
        // mode and direction arrays. With one entry each, every question must use mode 2 and
        // direction 1.
        IntervalTestSet intervals = TestGenerator.createIntervalTest(new IntervalTestSetting("interval",
                40, 41, new ArrayList<>(Arrays.asList(3, 9)), new int[]{2}, new int[]{1}));
        assertEquals(10, intervals.tests.size());
        for (IntervalTest test : intervals.tests) {
            // The roots only have to lie between 40 and 41; the test does not require both values
            // to appear.
            assertTrue(test.getTestRoot() == 40 || test.getTestRoot() == 41);
            assertTrue(test.getTestInterval() == 3 || test.getTestInterval() == 9);
            assertEquals(2, test.getTestMode());
            assertEquals(1, test.getTestDirection());
        }

        // Inversions are numbered by their place in the setting's array.
        ChordTestSet chords = TestGenerator.createChordTest(new ChordTestSetting("chord",
                45, 45, new ArrayList<>(Arrays.asList(7)), new int[]{5}));
        // With one root, one chord and one inversion entry, all ten questions must be identical.
        assertEquals(10, chords.tests.size());
        for (ChordTest test : chords.tests) {
            assertEquals(45, test.getRoot());
            assertEquals(7, test.getChordID());
            assertEquals(0, test.getInversion());
        }
    }
}
