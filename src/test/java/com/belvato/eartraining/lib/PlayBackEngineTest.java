/*
 * Robolectric tests of PlayBackEngine that rebuild the expected loop by adding raw note samples at
 * beat offsets, then compare it sample for sample with what the RecordingAudioTrack shadow
 * captured. A further test holds the shadow's write open to check that stopPlayback ends the
 * pending write before the next play writes its own loop.
 */
package com.belvato.eartraining.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvato.eartraining.RecordingAudioTrack;
import com.belvato.eartraining.models.IntervalTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAudioTrack.class)
public class PlayBackEngineTest {

    // Tempo 120: 6 beats of 0.5 s at 44100 Hz.
    private static final int LOOP = 132300;

    private Context context;
    /**
     * Each test gets a fresh engine and an empty recording.
     */
    private PlayBackEngine engine;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        engine = new PlayBackEngine(context);
        RecordingAudioTrack.written.clear();
    }

    /**
     * The samples of res/raw/pN.wav after its 80-byte header.
     */
    private short[] sample(int key) throws Exception {
        // The raw resource is looked up by name, for example key 40 resolves to p40.
        InputStream in = context.getResources().openRawResource(
                context.getResources().getIdentifier("p" + key, "raw", context.getPackageName()));
        DataInputStream data = new DataInputStream(in);
        data.skipBytes(80);
        // After the header, each remaining pair of bytes is one 16-bit sample.
        short[] samples = new short[in.available() / 2];
        for (int i = 0; i < samples.length; i++) {
            // DataInputStream reads big-endian, while WAV sample data is little-endian, so the
            // bytes are swapped.
            samples[i] = Short.reverseBytes(data.readShort());
        }
        return samples;
    }

    /**
     * Mixes the note into the loop from start, cut at end.
     */
    private static void mix(short[] loop, short[] note, int start, int end) {
        // Copying stops at the end of the note or at the cut, whichever comes first. The compound
        // += narrows each sum back to a short.
        for (int i = 0; i < note.length && start + i < end; i++) {
            loop[start + i] += note[i];
        }
    }

    @Test
    public void upwardIntervalInMode1PlaysRootThenIntervalFromHalfway() throws Exception {
        // Root 40 with interval 7 upward in mode 1 means 40 sounds from the start and 47 from LOOP
        // / 2 (66150 samples, 3 beats). Both ring to the end of the loop.
        engine.playInterval(120, new IntervalTest(40, 7, 1, 0));
        short[] expected = new short[LOOP];
        mix(expected, sample(40), 0, LOOP);
        mix(expected, sample(47), LOOP / 2, LOOP);
        assertArrayEquals(expected, RecordingAudioTrack.awaitSamples(LOOP));
    }

    @Test
    public void downwardIntervalInMode2PlaysApartThenTogether() throws Exception {
        // Direction 1 puts 12 below 52, giving 40. Mode 2 plays 52 for 1.5 beats (33075 samples),
        // then 40 until halfway, then both together to the end.
        engine.playInterval(120, new IntervalTest(52, 12, 2, 1));
        short[] expected = new short[LOOP];
        mix(expected, sample(52), 0, LOOP / 4);
        mix(expected, sample(40), LOOP / 4, LOOP / 2);
        mix(expected, sample(52), LOOP / 2, LOOP);
        mix(expected, sample(40), LOOP / 2, LOOP);
        assertArrayEquals(expected, RecordingAudioTrack.awaitSamples(LOOP));
    }

    private short[] chordLoop() throws Exception {
        short[] expected = new short[LOOP];
        // Every chord note starts at sample 0 and runs to the end of the loop.
        for (int key : new int[]{28, 35, 59}) {
            mix(expected, sample(key), 0, LOOP);
        }
        return expected;
    }

    @Test
    public void chordPlaysAllNotesTogether() throws Exception {
        engine.playChord(120, new ArrayList<>(Arrays.asList(28, 35, 59)));
        assertArrayEquals(chordLoop(), RecordingAudioTrack.awaitSamples(LOOP));
    }

    @Test
    public void stopEndsThePendingWriteBeforeTheNextPlayWrites() throws Exception {
        short[] earlier;
        // Holding the gate makes the shadow's write block, so the interval's write stays pending
        // while stop and the next play are called.
        RecordingAudioTrack.gate.acquire();
        try {
            engine.playInterval(120, new IntervalTest(40, 7, 1, 0));
            // the interval's first write is queued and blocks
            earlier = RecordingAudioTrack.awaitWrite();
            engine.stopPlayback();
            engine.playChord(120, new ArrayList<>(Arrays.asList(28, 35, 59)));
        } finally {
            // Released in finally so that a failed assertion cannot leave the playback thread
            // blocked.
            RecordingAudioTrack.gate.release();
        }
        // The blocked first write held only part of the loop.
        assertTrue(earlier.length < LOOP);
        // Once the gate opens, the next full loop recorded must be the chord alone, with no
        // interval samples mixed in.
        assertArrayEquals(chordLoop(), RecordingAudioTrack.awaitSamples(LOOP));
    }
}
