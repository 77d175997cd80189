package com.belvato.eartraining;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Test shadow of AudioTrack that keeps every short[] written, which ShadowAudioTrack does not.
 */
@Implements(AudioTrack.class)
public class RecordingAudioTrack extends ShadowAudioTrack {

    /**
     * Static queue that awaitWrite takes from, oldest first.
     */
    public static final List<short[]> written = new ArrayList<>();
    /** The track of each write, in the same order. */
    public static final List<AudioTrack> writers = new ArrayList<>();
    /** While a test holds its permit, a write is recorded and then blocks, as on a full track. */
    public static final Semaphore gate = new Semaphore(1);

    @RealObject
    private AudioTrack track;

    /**
     * Reporting the full size as written makes the caller treat each write as complete.
     */
    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts,
                                     int format, boolean isBlocking) {
        // The lock is shared with awaitWrite's wait, and notifyAll wakes it.
        synchronized (written) {
            // Copied so a later reuse of the caller's buffer cannot change what was recorded.
            written.add(Arrays.copyOfRange(audioData, offsetInShorts, offsetInShorts + sizeInShorts));
            writers.add(track);
            written.notifyAll();
        }
        // Acquiring and releasing at once passes straight through, unless a test holds the permit.
        gate.acquireUninterruptibly();
        gate.release();
        return sizeInShorts;
    }

    /**
     * Waits for one play's writes, which must come to exactly count samples, and returns them.
     */
    public static short[] awaitSamples(int count) throws InterruptedException {
        short[] samples = new short[count];
        // Writes are joined until exactly count samples; a write running past count fails at once.
        for (int n = 0; n < count; ) {
            short[] write = awaitWrite();
            if (n + write.length > count) {
                throw new AssertionError("the play writes more than " + count + " samples");
            }
            System.arraycopy(write, 0, samples, n, write.length);
            n += write.length;
        }
        AudioTrack track;
        synchronized (written) {
            // The track of the last write is the one the play holds.
            track = writers.get(writers.size() - 1);
        }
        // PlayBackEngine writes a play while holding its track, so this waits for the last write.
        synchronized (track) {
            synchronized (written) {
                // Once the track is free, any write still queued means the play was longer than
                // count.
                if (!written.isEmpty()) {
                    throw new AssertionError("the play writes more than " + count + " samples");
                }
            }
        }
        return samples;
    }

    /**
     * Waits for the next write from PlayBackEngine's streaming thread and returns it.
     */
    public static short[] awaitWrite() throws InterruptedException {
        synchronized (written) {
            // Fails after 10 seconds; wait(100) wakes now and then, so the loop rechecks the queue
            // and the deadline.
            long end = System.currentTimeMillis() + 10000;
            while (written.isEmpty() && System.currentTimeMillis() < end) {
                written.wait(100);
            }
            if (written.isEmpty()) {
                throw new AssertionError("nothing was written to the AudioTrack");
            }
            // Writes come back in the order they were made.
            return written.remove(0);
        }
    }
}
