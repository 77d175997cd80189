package com.belvato.eartraining;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test shadow of AudioTrack that keeps every short[] written, which ShadowAudioTrack does not.
 */
@Implements(AudioTrack.class)
public class RecordingAudioTrack extends ShadowAudioTrack {

    public static final List<short[]> written = new ArrayList<>();

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts,
                                     int format, boolean isBlocking) {
        synchronized (written) {
            written.add(Arrays.copyOfRange(audioData, offsetInShorts, offsetInShorts + sizeInShorts));
            written.notifyAll();
        }
        return sizeInShorts;
    }

    /**
     * Waits for the next write from PlayBackEngine's streaming thread and returns it.
     */
    public static short[] awaitWrite() throws InterruptedException {
        synchronized (written) {
            long end = System.currentTimeMillis() + 10000;
            while (written.isEmpty() && System.currentTimeMillis() < end) {
                written.wait(100);
            }
            if (written.isEmpty()) {
                throw new AssertionError("nothing was written to the AudioTrack");
            }
            return written.remove(0);
        }
    }
}
