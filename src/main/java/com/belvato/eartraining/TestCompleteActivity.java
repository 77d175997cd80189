/*
 * Shows the result screen after a test: it reads the score, star count and test name from the
 * launching intent, binds the views, then updateUI colours them by test name, prints the score out
 * of 10 and fills in stars. The back button and system back both return RESULT_OK with an empty
 * intent and close the screen.
 */
package com.belvato.eartraining;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class TestCompleteActivity extends AppCompatActivity {
    private int correctAnswerNumber;
    private int starNumber;
    private String testName;

    private TextView testScoreText;
    private TextView scoreNumberText;
    private ConstraintLayout completeBackground;
    private ArrayList<ImageView> scoreStarImageViews;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_complete);

        // Missing extras default to 0, which shows "0/10" and fills no stars.
        correctAnswerNumber = getIntent().getIntExtra("correctAnswerNumber",0);
        starNumber = getIntent().getIntExtra("starNumber",0);
        // updateUI calls equals on this value, so the intent must carry a testName.
        testName = getIntent().getStringExtra("testName");

        testScoreText = findViewById(R.id.testScoreText);
        scoreNumberText = findViewById(R.id.scoreNumberText);
        completeBackground = findViewById(R.id.completeBackground);
        // List order matches star positions, since updateUI fills stars from index 0 upward.
        scoreStarImageViews = new ArrayList<>();
        scoreStarImageViews.add(findViewById(R.id.scoreStar1));
        scoreStarImageViews.add(findViewById(R.id.scoreStar2));
        scoreStarImageViews.add(findViewById(R.id.scoreStar3));
        backButton = findViewById(R.id.backButton);

        // Runs last because it needs every field assigned above.
        updateUI();
    }

    /**
     * Same result as onBackPressed, so the caller sees RESULT_OK either way.
     */
    public void backButtonOnClick(View view){
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void updateUI(){
        // Any other name keeps the layout's own colours.
        if (testName.equals("Interval")){
            completeBackground.setBackgroundColor(getResources().getColor(R.color.intervalOrange));
            testScoreText.setTextColor(getResources().getColor(R.color.intervalOrange));
            scoreNumberText.setTextColor(getResources().getColor(R.color.intervalOrange));
            backButton.setTextColor(getResources().getColor(R.color.intervalOrange));
        }
        else if (testName.equals("Chord")){
            completeBackground.setBackgroundColor(getResources().getColor(R.color.chordBlue));
            testScoreText.setTextColor(getResources().getColor(R.color.chordBlue));
            scoreNumberText.setTextColor(getResources().getColor(R.color.chordBlue));
            backButton.setTextColor(getResources().getColor(R.color.chordBlue));
        }

        // The denominator is fixed, e.g. 7 correct shows "7/10".
        scoreNumberText.setText(String.valueOf(correctAnswerNumber) + "/10");

        // starNumber must be 0 to 3: 2 fills scoreStar1 and scoreStar2, while 4 would make get(3)
        // throw.
        for (int i=0; i<starNumber; i++){
            scoreStarImageViews.get(i).setImageResource(R.drawable.ic_star_fill);
        }
    }
}
