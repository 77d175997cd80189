/*
 * Runs one interval quiz and holds the scoring and score-screen helpers that ChordTestActivity
 * also calls. onCreate reads the level setting from the intervalLevelSettingIndex extra, has
 * TestGenerator build the questions and adds one answer button per interval of the level.
 * showQuestion and answer move questionIndex through intervalTestSet.tests while
 * correctAnswerNumber counts hits, and Play replays the current question. After the last answer,
 * starNumber turns the count into stars, which are stored under the level ID. showScore then
 * starts the score screen for a result, and its return finishes this activity.
 */
package com.belvato.eartraining;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvato.eartraining.lib.PlayBackEngine;
import com.belvato.eartraining.lib.TestGenerator;
import com.belvato.eartraining.models.IntervalTestSet;
import com.belvato.eartraining.models.IntervalTestSetting;
import com.belvato.eartraining.utils.PersistentJSONStorage;

/**
 * Plays the 10 questions of an interval level, one answer button per interval of the level, then
 * keeps the best stars and shows the score.
 */
public class IntervalTestActivity extends AppCompatActivity {

    // Index = interval in semitones.
    public static String[] intervalStringName = {
            "Unison", "Minor 2nd", "Major 2nd", "Minor 3rd", "Major 3rd", "Perfect 4th", "Tritone",
            "Perfect 5th", "Minor 6th", "Major 6th", "Minor 7th", "Major 7th", "Octave"};

    /**
     * Package-private; each button tap compares against the entry at questionIndex in its tests
     * list.
     */
    IntervalTestSet intervalTestSet;
    private IntervalTestSetting intervalTestSetting;
    private PlayBackEngine playBackEngine;
    private TextView questionNumberText;
    private int questionIndex = 0;
    private int correctAnswerNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // A missing extra gives level 0; an index outside intervalTestSettings makes get throw
        // IndexOutOfBoundsException.
        intervalTestSetting = IntervalLevelActivity.intervalTestSettings.get(
                getIntent().getIntExtra("intervalLevelSettingIndex", 0));
        intervalTestSet = TestGenerator.createIntervalTest(intervalTestSetting);
        playBackEngine = new PlayBackEngine(this);
        questionNumberText = findViewById(R.id.questionNumberText);

        findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playQuestion();
            }
        });
        LinearLayout answerButtons = findViewById(R.id.answerButtons);
        for (final int interval : intervalTestSetting.getAllPossibleInterval()) {
            Button button = new Button(this);
            // The interval is a semitone count that indexes intervalStringName, so the level's
            // values must be 0 to 12.
            button.setText(intervalStringName[interval]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The direction is not asked: up or down, the interval is the answer.
                    answer(interval == intervalTestSet.tests.get(questionIndex).getTestInterval());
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
        // The IntervalTest goes to the engine as it is, with the tempo 120.
        playBackEngine.playInterval(120, intervalTestSet.tests.get(questionIndex));
    }

    private void answer(boolean correct) {
        if (correct) {
            correctAnswerNumber++;
        }
        // The index moves on before the check, so after the last question it equals tests.size()
        // and no further question is shown.
        questionIndex++;
        if (questionIndex < intervalTestSet.tests.size()) {
            showQuestion();
        } else {
            // For example 9 correct answers give 2 stars, which are stored under the level ID.
            int starNumber = starNumber(correctAnswerNumber);
            PersistentJSONStorage.getInstance(getApplicationContext())
                    .setIntervalStars(intervalTestSetting.getIntervalTestLevelID(), starNumber);
            showScore(this, correctAnswerNumber, starNumber, "Interval");
        }
    }

    /**
     * The score screen has closed: the test is over, back to the level screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code or result leads to finish, which returns to the level screen, whose
        // onResume then shows the stored stars.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * 10 correct answers give 3 stars, 8 or 9 give 2, 6 or 7 give 1, fewer give none.
     */
    static int starNumber(int correctAnswerNumber) {
        // The thresholds are checked from the top down, so 9 stops at the second branch and gives
        // 2, and 7 gives 1; counts above 10 still give 3, and negative counts give 0.
        if (correctAnswerNumber >= 10) {
            return 3;
        } else if (correctAnswerNumber >= 8) {
            return 2;
        } else if (correctAnswerNumber >= 6) {
            return 1;
        }
        return 0;
    }

    /**
     * Starts the score screen for a result; testName is "Interval" or "Chord".
     */
    static void showScore(Activity activity, int correctAnswerNumber, int starNumber, String testName) {
        Intent intent = new Intent(activity, TestCompleteActivity.class);
        intent.putExtra("correctAnswerNumber", correctAnswerNumber);
        intent.putExtra("starNumber", starNumber);
        intent.putExtra("testName", testName);
        // Request code 0 is never checked: both test screens finish on any result, so the result
        // only signals that the score screen has closed.
        activity.startActivityForResult(intent, 0);
    }
}
