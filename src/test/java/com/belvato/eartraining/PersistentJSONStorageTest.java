/*
 * Tests that stars are kept per level and per kind, that a lower later result does not replace a
 * higher one, and that results are read back from persistentState.json in the files directory
 * after the singleton is dropped. newAppStart is also used by the screen tests, so each of them
 * starts with a fresh instance.
 */
package com.belvato.eartraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvato.eartraining.utils.PersistentJSONStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PersistentJSONStorageTest {

    /**
     * Drops the process-wide instance, as a new start of the app does, and returns a new one.
     */
    static PersistentJSONStorage newAppStart() throws Exception {
        // Reflection reaches the singleton field by name, so renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        Field singleton = PersistentJSONStorage.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // With the field null, getInstance builds a new instance, which has to get earlier stars
        // from the file.
        return PersistentJSONStorage.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsBestStarsPerLevelAndReadsThemBackOnNextStart() throws Exception {
        PersistentJSONStorage storage = newAppStart();
        storage.setIntervalStars("interval1", 2);
        // The lower result 1 does not replace 2, as the reads below show.
        storage.setIntervalStars("interval1", 1);
        storage.setIntervalStars("interval2", 3);
        storage.setChordStars("chord1", 1);
        storage.setChordStars("chord1", 2);
        assertEquals(2, storage.getIntervalStarNumber("interval1"));
        // Interval and chord stars are kept apart: the same ID has nothing under chords.
        assertEquals(0, storage.getChordStarNumber("interval1"));

        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "persistentState.json").exists());
        storage = newAppStart();
        assertEquals(2, storage.getIntervalStarNumber("interval1"));
        assertEquals(3, storage.getIntervalStarNumber("interval2"));
        assertEquals(2, storage.getChordStarNumber("chord1"));
        assertEquals(0, storage.getChordStarNumber("chord2"));
    }

    @Test
    public void emptyStateFileStartsWithNoStars() throws Exception {
        // A zero-byte file must read as no stars and still be written over by the next result.
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "persistentState.json")).close();
        PersistentJSONStorage storage = newAppStart();
        assertEquals(0, storage.getIntervalStarNumber("interval1"));
        storage.setIntervalStars("interval1", 2);
        assertEquals(2, newAppStart().getIntervalStarNumber("interval1"));
    }
}
