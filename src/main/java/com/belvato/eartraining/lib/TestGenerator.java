package com.belvato.eartraining.lib;

import com.belvato.eartraining.models.ChordTest;
import com.belvato.eartraining.models.ChordTestSet;
import com.belvato.eartraining.models.ChordTestSetting;
import com.belvato.eartraining.models.IntervalTest;
import com.belvato.eartraining.models.IntervalTestSet;
import com.belvato.eartraining.models.IntervalTestSetting;

import java.util.ArrayList;
import java.util.Random;

/* STATIC CLASS to create a set of test questions */
public class TestGenerator {

    // method to create a interval test object with test options input
    public static IntervalTestSet createIntervalTest(IntervalTestSetting setting){
        // create a interval test set
        IntervalTestSet intervalTestSet = new IntervalTestSet();

        // generate tests based on setting
        for (int i=0; i<10; i++){
            // generate values
            int intervalRoot = generateRoot(setting.getMinRoot(),setting.getMaxRoot());
            // Each of the 10 questions draws its values independently, so repeats are possible.
            int interval = generateInterval(setting.getAllPossibleInterval());
            int mode = generateMode(setting.getTestMode());
            int direction = generateDirection(setting.getTestDirection());

            // create interval test
            IntervalTest intervalTest = new IntervalTest(intervalRoot,interval,mode,direction);

            // add inteval test to set
            intervalTestSet.addTest(intervalTest);
        }
        return intervalTestSet;
    }

    // method to create a chord test object with test setting
    public static ChordTestSet createChordTest(ChordTestSetting setting){
        // create a chord test set
        ChordTestSet chordTestSet = new  ChordTestSet();

        // generate tests based on setting
        for (int i=0; i<10; i++){
            // generate values
            int chordRoot = generateRoot(setting.getMinRoot(),setting.getMaxRoot());
            int chordID = generateChordID(setting.getAllPossibleChord());
            int inversion = generateInversion(setting.getInversions());

            // create chord test
            ChordTest chordTest = new ChordTest(chordRoot,chordID,inversion);

            // add chord test to set
            chordTestSet.addTest(chordTest);
        }
        return chordTestSet;
    }

    // method to generate a single random interval root
    private static int generateRoot(int minRoot, int maxRoot){
        Random generator = new Random();
        // Inclusive range: min 40, max 45 gives one of six values 40 to 45; max below min throws.
        int root = generator.nextInt(maxRoot - minRoot + 1) + minRoot;
        return root;
    }

    private static int generateInterval(ArrayList<Integer> allPossibleInterval){
        Random generator = new Random();
        // An empty list throws, since nextInt needs a positive bound.
        int rand = generator.nextInt(allPossibleInterval.size()); //rand = an index
        int randInterval = allPossibleInterval.get(rand);
        return randInterval;
    }

    /**
     * The returned value is an element of the array, unlike generateInversion.
     */
    private static int generateMode(int[] allPossibleModes){
        Random generator = new Random();
        int rand = generator.nextInt(allPossibleModes.length);
        int randMode = allPossibleModes[rand];
        return randMode;
    }

    private static int generateDirection(int[] allPossibleDirections){
        Random generator = new Random();
        int rand = generator.nextInt(allPossibleDirections.length);
        int randDirection = allPossibleDirections[rand];
        return randDirection;
    }

    /**
     * An empty chord list throws, since nextInt needs a positive bound.
     */
    private static int generateChordID(ArrayList<Integer> allChordsIDs){
        Random generator = new Random();
        int rand = generator.nextInt(allChordsIDs.size()); //rand = an index
        int randChordID = allChordsIDs.get(rand);
        return randChordID;
    }

    // returns a random index into the inversions array
    private static int generateInversion(int[] allPossibleInversions){
        Random generator = new Random();
        int rand = generator.nextInt(allPossibleInversions.length);
        return rand;
    }
}
