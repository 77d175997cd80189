/*
 * Runs one chord quiz. onCreate reads the level setting from the chordLevelSettingIndex extra, has
 * TestGenerator build the questions and adds one answer button per chord ID of the level.
 * showQuestion and answer walk questionIndex through chordTestSet.tests while correctAnswerNumber
 * counts hits, and Play replays the current question. After the last answer the stars are stored
 * under the level ID and the score screen is started for a result. When that screen closes,
 * onActivityResult finishes this activity.
 */
package com.belvato.eartraining;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvato.eartraining.lib.ChordArrayGenerator;
import com.belvato.eartraining.lib.PlayBackEngine;
import com.belvato.eartraining.lib.TestGenerator;
import com.belvato.eartraining.models.ChordTestSet;
import com.belvato.eartraining.models.ChordTestSetting;
import com.belvato.eartraining.utils.PersistentJSONStorage;

/**
 * Plays the 10 questions of a chord level, one answer button per chord of the level, then keeps
 * the best stars and shows the score.
 */
public class ChordTestActivity extends AppCompatActivity {

    // Index = chord ID of ChordArrayGenerator.
    public static String[] chordStringName = {
            "Major", "Minor", "Augmented", "Diminished", "Major 7th", "Minor 7th", "Dominant 7th",
            "Diminished 7th", "Minor Major 7th", "Diminished Major 7th", "Half-Diminished 7th",
            "Augmented 7th", "Augmented Major 7th"};

    // Index = inversion.
    public static String[] inversionStringName = {"Root Position", "First Inversion"};

    /**
     * Package-private; questionIndex indexes its tests list, and every button tap reads the entry
     * at that index.
     */
    ChordTestSet chordTestSet;
    private ChordTestSetting chordTestSetting;
    private PlayBackEngine playBackEngine;
    private TextView questionNumberText;
    private int questionIndex = 0;
    private int correctAnswerNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // A missing extra gives level 0; an index outside chordTestSettings makes get throw
        // IndexOutOfBoundsException.
        chordTestSetting = ChordLevelActivity.chordTestSettings.get(
                getIntent().getIntExtra("chordLevelSettingIndex", 0));
        chordTestSet = TestGenerator.createChordTest(chordTestSetting);
        playBackEngine = new PlayBackEngine(this);
        questionNumberText = findViewById(R.id.questionNumberText);

        findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playQuestion();
            }
        });
        LinearLayout answerButtons = findViewById(R.id.answerButtons);
        for (final int chordID : chordTestSetting.getAllPossibleChord()) {
            Button button = new Button(this);
            // chordID indexes chordStringName, so the level's IDs must be 0 to 12; the final copy
            // is what each listener compares.
            button.setText(chordStringName[chordID]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inversion is not asked: in any inversion, the chord is the answer.
                    answer(chordID == chordTestSet.tests.get(questionIndex).getChordID());
                }
            });
            answerButtons.addView(button);
        }
        showQuestion();
    }

    private void showQuestion() {
        // Shows the position counted from 1, so index 0 shows "1/10".
        questionNumberText.setText((questionIndex + 1) + "/10");
        playQuestion();
    }

    private void playQuestion() {
        // Called before every play, so a replay tap or the next question first stops what the
        // engine is still playing.
        playBackEngine.stopPlayback();
        // ChordArrayGenerator turns the current ChordTest into the array that playChord takes,
        // together with the tempo 120.
        playBackEngine.playChord(120, ChordArrayGenerator.createChordArray(chordTestSet.tests.get(questionIndex)));
    }

    private void answer(boolean correct) {
        if (correct) {
            correctAnswerNumber++;
        }
        // The index moves on before the check, so after the last question it equals tests.size()
        // and showQuestion is not called again.
        questionIndex++;
        if (questionIndex < chordTestSet.tests.size()) {
            showQuestion();
        } else {
            // For example 8 correct answers give 2 stars and 5 give none; the count is stored
            // under the level ID either way.
            int starNumber = IntervalTestActivity.starNumber(correctAnswerNumber);
            PersistentJSONStorage.getInstance(getApplicationContext())
                    .setChordStars(chordTestSetting.getChordTestLevelID(), starNumber);
            // Started for a result so that onActivityResult runs when the score screen closes.
            IntervalTestActivity.showScore(this, correctAnswerNumber, starNumber, "Chord");
        }
    }

    /**
     * The score screen has closed: the test is over, back to the level screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code or result leads to finish, which returns to the chord level screen,
        // whose onResume then shows the stored stars.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
