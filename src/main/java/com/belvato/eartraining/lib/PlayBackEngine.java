package com.belvato.eartraining.lib;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.belvato.eartraining.models.IntervalTest;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/* CLASS to play back intervals and chords */
public class PlayBackEngine {

    /**
     * Passed as the AudioTrack buffer size in bytes, not in samples.
     */
    public int PLAYBACK_BUFFER_SIZE = 44100;
    private static int SAMPLE_RATE = 44100;

    // music player attributes
    private StreamingThread streamingThread;
    /**
     * One AudioTrack is shared by every StreamingThread; they take turns writing to it.
     */
    private AudioTrack audioTrack;

    private Context context;

    public PlayBackEngine(Context context){
        this.context = context;
        //create a audio track instance, mode streaming
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                SAMPLE_RATE, //44100 (CD)
                AudioFormat.CHANNEL_OUT_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT,
                PLAYBACK_BUFFER_SIZE,
                AudioTrack.MODE_STREAM
        );

    }

    // stop playback
    public void stopPlayback(){
        // Ends an earlier play's write at its next chunk, then pause and flush drop queued samples
        // so the next play starts from new data.
        if (streamingThread != null) {
            streamingThread.interrupt();
        }
        audioTrack.pause(); // pause audio track playback
        audioTrack.flush(); // discard queued audio data
    }

    // play interval segment
    public void playInterval (int tempo, IntervalTest intervalTest){
        // Each call starts a new thread and replaces the reference; stopPlayback ends the earlier
        // one, and it finishes writing before the new one starts.
        short[] audioShortSamples = createIntervalAudio(tempo,intervalTest);
        streamingThread = new StreamingThread(audioShortSamples);
        streamingThread.start();
    }

    // play chord segment
    public void playChord(int tempo, ArrayList<Integer> chordArray){
        short[] audioShortSamples = createChordAudio(tempo, chordArray);
        streamingThread = new StreamingThread(audioShortSamples);
        streamingThread.start();
    }

    // method to create interval audio short array based on tempo and interval
    private short[] createIntervalAudio(int tempo, IntervalTest intervalTest){
        short[] loopingAudioSamples;
        int roundTempoSampleSize;

        // get the interval play back mode
        int mode = intervalTest.getTestMode();
        // get test setting
        int direction = intervalTest.getTestDirection();

        // create prefix string for resource file names
        String prefix = "p";

        // resource names of root and interval
        String rootResourceName = prefix + intervalTest.getTestRoot();
        // Resource names are "p" plus a pitch number, so root ± interval must name an existing raw
        // file; getIdentifier returns 0 for an unknown name.
        String intervalResourceName;

        if (direction == 0){ // fetch upward interval audio
            intervalResourceName = prefix + (intervalTest.getTestRoot() + intervalTest.getTestInterval());
        } else {
            intervalResourceName = prefix + (intervalTest.getTestRoot() - intervalTest.getTestInterval());
        }

        // audio array size of a round of a 6-beat 16th note loop based on the tempo input
        roundTempoSampleSize = (int) Math.round(((60.0/tempo*6)*SAMPLE_RATE));

        // initialize the looping array
        loopingAudioSamples = new short[roundTempoSampleSize];

        // get root and interval audio sample arrays
        short[] fetchedRootAudioSamples = readPCMAudioArrayFromWav(context.getResources().getIdentifier(rootResourceName
                ,"raw"
                ,context.getPackageName()));

        short[] fetchedIntervalAudioSamples = readPCMAudioArrayFromWav(context.getResources().getIdentifier(intervalResourceName
                ,"raw"
                ,context.getPackageName()));

        // get the end output length
        int fetchedRootSize = fetchedRootAudioSamples.length;
        int fetchedIntervalSize = fetchedIntervalAudioSamples.length;

        // create audio based on mode
        // mode 2
        if (mode == 2) {
            //add root
            for (int i = 0; i < fetchedRootSize; i++) {
                // break if exceeding the size of the looping array
                if (0 + i >= roundTempoSampleSize/4) {
                    // Mode 2 fits the first root into the first quarter of the loop.
                    break;
                }
                // add audio sample
                loopingAudioSamples[0 + i] = (short) (loopingAudioSamples[0 + i] + fetchedRootAudioSamples[i]);
            }

            //add interval
            for (int i = 0; i < fetchedIntervalSize; i++) {
                // The first interval is cut off at the halfway point of the loop.
                if (roundTempoSampleSize/4 + i >= roundTempoSampleSize/2) {
                    break;
                }
                loopingAudioSamples[roundTempoSampleSize/4 + i] = (short) (loopingAudioSamples[roundTempoSampleSize/4+ i] + fetchedIntervalAudioSamples[i]);
            }
            //add root
            for (int i = 0; i < fetchedRootSize; i++) {
                // The second root and second interval both start at the half point, so they sound
                // together to the end of the loop.
                if (roundTempoSampleSize/2 + i >= roundTempoSampleSize) {
                    break;
                }
                loopingAudioSamples[roundTempoSampleSize/2 + i] = (short) (loopingAudioSamples[roundTempoSampleSize/2 + i] + fetchedRootAudioSamples[i]);
            }
            //add interval
            for (int i = 0; i < fetchedIntervalSize; i++) {
                if (roundTempoSampleSize/2 + i >= roundTempoSampleSize) {
                    break;
                }
                // Sums are cast to short without clamping, so loud overlapping samples wrap around
                // instead of clipping.
                loopingAudioSamples[roundTempoSampleSize/2  + i] = (short) (loopingAudioSamples[roundTempoSampleSize/2 + i] + fetchedIntervalAudioSamples[i]);
            }
        }
        // mode 1 or 0
        else{

            //add root
            for (int i=0; i<fetchedRootSize; i++){
                // break if exceeding the size of the looping array
                if (0+i >= roundTempoSampleSize){
                    break;
                }
                loopingAudioSamples[0+i] = (short) (loopingAudioSamples[0+i]+fetchedRootAudioSamples[i]);
            }
            // Mode 0 starts the interval at sample 0, on top of the root; mode 1 starts it at the
            // halfway point.
            int addIntervalAfter = 0;

            if (mode == 1) {
                addIntervalAfter = roundTempoSampleSize/2;
            }

            //add interval
            for (int i=0; i<fetchedIntervalSize; i++){
                if (addIntervalAfter+i >= roundTempoSampleSize){
                    break;
                }
                loopingAudioSamples[addIntervalAfter+i] = (short) (loopingAudioSamples[addIntervalAfter+i]+fetchedIntervalAudioSamples[i]);
            }
        }
        return loopingAudioSamples;
    }

    // method to create chord audio short array based on tempo and interval
    private short[] createChordAudio(int tempo, ArrayList<Integer> chord) {
        short[] loopingAudioSamples;
        int roundTempoSampleSize;

        // prefix string for resource file names
        String prefix = "p";

        // resource name of each note of the chord
        ArrayList<String> rootResourceNames = new ArrayList<String>();
        for (int i = 0; i < chord.size(); i++) {
            rootResourceNames.add(prefix + chord.get(i));
        }

        // audio array size of a round of a 6-beat 16th note loop based on the tempo input
        roundTempoSampleSize = (int) Math.round(((60.0 / tempo * 6) * SAMPLE_RATE));

        // initialize the looping array
        loopingAudioSamples = new short[roundTempoSampleSize];

        // get the chord note audio sample arrays
        ArrayList<short[]> fetchedRootAudioSamples = new ArrayList<short[]>();

        for (int i = 0; i < rootResourceNames.size(); i++) {
            fetchedRootAudioSamples.add(readPCMAudioArrayFromWav(context.getResources().getIdentifier(rootResourceNames.get(i)
                    , "raw"
                    , context.getPackageName())));
        }

        // create audio
        //add root
        for (int k = 0; k < fetchedRootAudioSamples.size(); k++){
            // All chord notes are mixed from sample 0 so they sound together, each cut at the loop
            // length.
            for (int i = 0; i < fetchedRootAudioSamples.get(k).length; i++) {
                // break if exceeding the size of the looping array
                if (0 + i >= roundTempoSampleSize) {
                    break;
                }
                // add audio sample
                loopingAudioSamples[0 + i] = (short) (loopingAudioSamples[0 + i] + fetchedRootAudioSamples.get(k)[i]);
            }
        }
        return loopingAudioSamples;
    }

    //method to read PCM audio from a wave file, return short array of audio data
    private short[] readPCMAudioArrayFromWav (int resourceId){
        ArrayList<Short> audioSamples = new ArrayList<>();

        Resources res = context.getResources();
        // a try/catch block for reading data from file; gets the actual sound and closes it on
        // every path
        try (InputStream soundFile = res.openRawResource(resourceId))
        {
            // Any read error leaves whatever samples were read so far, possibly none, and the
            // method returns that shorter array.

            //skip the 80-byte header before the audio samples
            soundFile.skip(80);
            // Assumes an 80-byte header; samples start right after it.
            BufferedInputStream bis = new BufferedInputStream( soundFile );
            DataInputStream dis = new DataInputStream( bis );

            // Read until the end of the file
            while( dis.available() > 0 )
            {
                //read in pairs
                audioSamples.add(Short.reverseBytes(dis.readShort()));
            }
        }
        // Catch any exceptions
        catch(Exception e)
        {

        }

        //convert ArrayList to array of shorts
        short[] audioShortSamples = new short[audioSamples.size()];
        for(int l=0;l<audioShortSamples.length;l++) {
            audioShortSamples[l] = audioSamples.get(l);
        }

        return audioShortSamples;
    }

    // thread class for streaming
    private class StreamingThread extends Thread{
        private short[] loopAudio; // short array of audio to play

        public StreamingThread (short[] loopAudio){
            this.loopAudio = loopAudio;
        }

        @Override
        public void run(){
            // one thread writes to the shared track at a time
            synchronized (audioTrack) {
                // play the audio track and write the samples
                audioTrack.play();
                // play() comes first so the streaming-mode write is heard as it is queued; each
                // write of half the track's buffer blocks until queued, and a stop ends the loop.
                for (int i = 0; i < loopAudio.length && !isInterrupted(); i += PLAYBACK_BUFFER_SIZE / 4) {
                    audioTrack.write(loopAudio, i, Math.min(PLAYBACK_BUFFER_SIZE / 4, loopAudio.length - i));
                }
            }

        }
    }

}
