package com.belvato.eartraining.lib;

import com.belvato.eartraining.models.ChordTest;

import java.util.ArrayList;

/* STATIC CLASS to create chord note array */
public class ChordArrayGenerator {

    /* array of notes of the chord in consecutive order */
    public static ArrayList<Integer> createChordArray (ChordTest chord){
        // Notes are pitch numbers; with inversion 0 the list starts at the root, otherwise the
        // root is left out.
        ArrayList<Integer> chordArray = new ArrayList<>();
        System.out.println("----------root-----------" + chord.getRoot());
        //root note/ base note
        if(chord.getInversion()==0) {
            chordArray.add(chord.getRoot());
        }

        // Each ID adds a fixed set of semitone offsets from the root, e.g. ID 0 with root 40 gives
        // 40, 44, 47.
        if(chord.getChordID() == 0){
            chordArray.add(chord.getRoot() + 4); // 2nd note
            chordArray.add(chord.getRoot() + 7); // 3rd note
        }
        if(chord.getChordID() == 1){
            chordArray.add(chord.getRoot() + 3); // 2nd note
            chordArray.add(chord.getRoot() + 7); // 3rd note
        }
        if(chord.getChordID() == 2){
            chordArray.add(chord.getRoot() + 4); // 2nd note
            chordArray.add(chord.getRoot() + 8); // 3rd note
        }
        // IDs outside 0 to 12 add no offsets, leaving only the root (inversion 0), only root+12
        // (inversion 1) or an empty list.
        if(chord.getChordID() == 3){
            chordArray.add(chord.getRoot() + 3); // 2nd note
            chordArray.add(chord.getRoot() + 6); // 3rd note
        }
        if(chord.getChordID() == 4){
            chordArray.add(chord.getRoot() + 4); // 2nd note
            chordArray.add(chord.getRoot() + 7); // 3rd note
            chordArray.add(chord.getRoot() + 11); // 4th note
        }
        if(chord.getChordID() == 5){
            chordArray.add(chord.getRoot() + 3); // 2nd note
            chordArray.add(chord.getRoot() + 7); // 3rd note
            chordArray.add(chord.getRoot() + 10); // 4th note
        }
        if(chord.getChordID() == 6){
            chordArray.add(chord.getRoot() + 4); // 2nd note
            chordArray.add(chord.getRoot() + 7); // 3rd note
            chordArray.add(chord.getRoot() + 10); // 4th note
        }

        if(chord.getChordID() == 7){
            chordArray.add(chord.getRoot() + 3); // 2nd note
            chordArray.add(chord.getRoot() + 6); // 3rd note
            chordArray.add(chord.getRoot() + 9); // 4th note
        }
        if(chord.getChordID() == 8){
            chordArray.add(chord.getRoot() + 3); // 2nd note
            chordArray.add(chord.getRoot() + 7); // 3rd note
            chordArray.add(chord.getRoot() + 11); // 4th note
        }
        if(chord.getChordID() == 9){
            chordArray.add(chord.getRoot() + 3); // 2nd note
            chordArray.add(chord.getRoot() + 6); // 3rd note
            chordArray.add(chord.getRoot() + 11); // 4th note
        }
        if(chord.getChordID() == 10){
            chordArray.add(chord.getRoot() + 3); // 2nd note
            chordArray.add(chord.getRoot() + 6); // 3rd note
            chordArray.add(chord.getRoot() + 10); // 4th note
        }
        if(chord.getChordID() == 11){
            chordArray.add(chord.getRoot() + 4); // 2nd note
            chordArray.add(chord.getRoot() + 8); // 3rd note
            chordArray.add(chord.getRoot() + 10); // 4th note
        }

        if(chord.getChordID() == 12){
            chordArray.add(chord.getRoot() + 4); // 2nd note
            chordArray.add(chord.getRoot() + 8); // 3rd note
            chordArray.add(chord.getRoot() + 11); // 4th note
        }

        // The root moves up an octave to the top, e.g. ID 1 root 40 inversion 1 gives 43, 47, 52;
        // other inversion values drop the root entirely.
        if(chord.getInversion()==1){
            chordArray.add(chord.getRoot() + 12); // inversion note
        }
        return chordArray;
    }
}
