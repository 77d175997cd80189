/*
 * Builds a swipeable help screen that shows one page for every chord and inversion of the chosen
 * chord level, each with a play button. onCreate reads the level index from the intent and picks
 * that level's settings and chord and inversion names from static data held by ChordLevelActivity
 * and ChordTestActivity, so those must be filled before this screen opens. The pages are built
 * first, then the adapter is attached, then one dot is added per page. The page-change callback
 * and the back and forward arrows keep the highlighted dot and arrow visibility in step with the
 * current page.
 */
package com.belvato.eartraining;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.belvato.eartraining.models.ChordHelpItem;
import com.belvato.eartraining.models.ChordHelpSetting;
import com.belvato.eartraining.models.ChordTest;
import com.belvato.eartraining.models.ChordTestSet;
import com.belvato.eartraining.models.ChordTestSetting;

import java.util.ArrayList;
import java.util.List;

public class ChordHelpActivity extends AppCompatActivity {

    private ChordHelpAdapter chordHelpAdapter;
    private LinearLayout chordHelpIndicators;
    private ImageView chordHelpClose, chordHelpBack, chordHelpForward;
    private ChordHelpSetting chordHelpSetting = null;
    private String[] chordStringName = null;
    private String[] inversionStringName = null;
    private ChordTestSetting chordTestSetting = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chord_help);
        chordHelpIndicators = findViewById(R.id.chordHelpIndicators);
        chordHelpClose = findViewById(R.id.chordHelpClose);
        chordHelpBack = findViewById(R.id.chordHelpBack);
        chordHelpForward = findViewById(R.id.chordHelpForward);

        // A missing extra falls back to index 0, the first level; the index must be within both
        // static lists or get throws.
        int ID = getIntent().getIntExtra("chordLevelSettingIndex", 0);

        chordTestSetting = ChordLevelActivity.chordTestSettings.get(ID);
        chordHelpSetting = ChordLevelActivity.chordHelpSettings.get(ID);
        chordStringName = ChordTestActivity.chordStringName;
        inversionStringName = ChordTestActivity.inversionStringName;

        // Must run before setAdapter and setChordHelpIndicators, since both read the adapter this
        // call creates.
        setChordHelpItems();
        final ViewPager2 chordHelpViewPager = findViewById(R.id.chordHelpViewPager);
        chordHelpViewPager.setAdapter(chordHelpAdapter);

        // The dots must exist before the first highlight call, which walks the container's
        // children.
        setChordHelpIndicators();
        setCurrentChordHelpIndicator(0);
        chordHelpViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentChordHelpIndicator(position);
            }
        });

        chordHelpForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page on while one remains, otherwise closes the screen.
                if(chordHelpViewPager.getCurrentItem() + 1 < chordHelpAdapter.getItemCount()) {
                    chordHelpViewPager.setCurrentItem(chordHelpViewPager.getCurrentItem() + 1);
                } else {
                    finish();
                }
            }
        });

        chordHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing on the first page, so the index never goes below 0.
                if(chordHelpViewPager.getCurrentItem() - 1 >= 0) {
                    chordHelpViewPager.setCurrentItem(chordHelpViewPager.getCurrentItem() - 1);
                }
            }
        });

        chordHelpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Makes one page per generated example, in the order the examples were added; every page
     * shares the level's help title.
     */
    private void setChordHelpItems() {
        List<ChordHelpItem> chordHelpItems = new ArrayList<>();
        ChordHelpItem chordHelpItem;
        ChordTestSet chordTestSet = generateChordExamples();

        for(int i = 0; i < chordTestSet.tests.size(); i++) {
            chordHelpItem = new ChordHelpItem();

            chordHelpItem.setTitle(chordHelpSetting.getTitle());
            // The chord id and inversion of each test index straight into the name arrays, so they
            // must be below those arrays' lengths.
            chordHelpItem.setChordName(chordStringName[chordTestSet.tests.get(i).getChordID()]);
            chordHelpItem.setInversionName(inversionStringName[chordTestSet.tests.get(i).getInversion()]);
            chordHelpItem.setChordTest(chordTestSet.tests.get(i));

            chordHelpItems.add(chordHelpItem);
        }

        chordHelpAdapter = new ChordHelpAdapter(chordHelpItems);
    }

    /**
     * Pairs every chord of the level with each inversion index, all on the same base note 39.
     * Example: 3 chords and an inversions array of length 2 give 6 tests ordered chord 0 with
     * inversion 0 and 1, then chord 1 with 0 and 1, then chord 2.
     */
    private ChordTestSet generateChordExamples() {
        ChordTestSet chordTestSet = new ChordTestSet();
        ChordTest chordTest;
        int baseNote = 39;

        for(int i = 0; i < chordTestSetting.getAllPossibleChord().size(); i++) {
            for (int j = 0; j < chordTestSetting.getInversions().length; j++) {
                // The loop index j is passed as the inversion, not the value stored at
                // inversions[j].
                chordTest = new ChordTest(baseNote, chordTestSetting.getAllPossibleChord().get(i), j);
                chordTestSet.addTest(chordTest);
            }
        }

        return chordTestSet;
    }

    /**
     * Adds one inactive dot per page; all dots share one LayoutParams with 8 pixel side margins.
     */
    private void setChordHelpIndicators() {
        ImageView[] indicators = new ImageView[chordHelpAdapter.getItemCount()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(8, 0, 8, 0);
        for(int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getApplicationContext());
            indicators[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_onboarding_indicator_inactive_blue));
            indicators[i].setLayoutParams(layoutParams);
            chordHelpIndicators.addView(indicators[i]);
        }
    }

    /**
     * Gives the dot at index the active image and every other dot the inactive one, then sets the
     * arrows.
     */
    private void setCurrentChordHelpIndicator(int index) {
        int childCount = chordHelpIndicators.getChildCount();
        for(int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) chordHelpIndicators.getChildAt(i);
            if(i == index) {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_onboarding_indicator_active_blue)
                );
            } else {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_onboarding_indicator_inactive_blue)
                );
            }
        }

        // INVISIBLE rather than GONE keeps the arrows' space, so the layout does not shift; with a
        // single page both arrows are hidden.
        if(index == chordHelpAdapter.getItemCount() - 1) {
            chordHelpForward.setVisibility(View.INVISIBLE);
        } else {
            chordHelpForward.setVisibility(View.VISIBLE);
        }

        if(index == 0) {
            chordHelpBack.setVisibility(View.INVISIBLE);
        } else {
            chordHelpBack.setVisibility(View.VISIBLE);
        }
    }

}
