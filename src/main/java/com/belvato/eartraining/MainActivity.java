/*
 * Shows the launcher layout and wires its two buttons, one starting IntervalLevelActivity and the
 * other ChordLevelActivity; it keeps no state and passes no extras.
 */
package com.belvato.eartraining;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: opens the interval levels or the chord levels.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.intervalsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because plain this would be the anonymous listener,
                // which is not a Context.
                startActivity(new Intent(MainActivity.this, IntervalLevelActivity.class));
            }
        });
        findViewById(R.id.chordsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChordLevelActivity.class));
            }
        });
    }
}
