/*
 * Builds a paged help screen for one interval level, with one page for each interval that level
 * can test. onCreate reads the level index from the intent and takes that level's test and help
 * settings from static lists on IntervalLevelActivity. It turns each allowed interval into an
 * example test and a page item for IntervalHelpAdapter. A row of dot indicators matches the page
 * count, and setCurrentIntervalHelpIndicator runs on start and on each page change to highlight
 * the current dot and hide the back or forward arrow at either end.
 */
package com.belvato.eartraining;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.belvato.eartraining.models.IntervalHelpItem;
import com.belvato.eartraining.models.IntervalHelpSetting;
import com.belvato.eartraining.models.IntervalTest;
import com.belvato.eartraining.models.IntervalTestSet;
import com.belvato.eartraining.models.IntervalTestSetting;

import java.util.ArrayList;
import java.util.List;

public class IntervalHelpActivity extends AppCompatActivity {

    private IntervalHelpSetting intervalHelpSetting = null;
    private String[] intervalStringName = null;
    private IntervalTestSetting intervalTestSetting= null;
    private IntervalHelpAdapter intervalHelpAdapter;
    private LinearLayout intervalHelpIndicators;
    private ImageView intervalHelpClose;
    private ImageView intervalHelpBack;
    private ImageView intervalHelpForward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interval_help);
        intervalHelpIndicators = findViewById(R.id.intervalHelpIndicators);
        intervalHelpClose = findViewById(R.id.intervalHelpClose);
        intervalHelpBack = findViewById(R.id.intervalHelpBack);
        intervalHelpForward = findViewById(R.id.intervalHelpForward);
        // With no extra, the first level is shown; the same index is used for both static lists
        // below, so each must hold an entry at it.
        int intervalIndex = getIntent().getIntExtra("intervalLevelSettingIndex", 0);

        intervalTestSetting = IntervalLevelActivity.intervalTestSettings.get(intervalIndex);
        intervalHelpSetting = IntervalLevelActivity.intervalHelpSettings.get(intervalIndex);
        // The shared array is read by interval value in setIntervalHelpItems, so it needs an entry
        // for every interval the level allows.
        intervalStringName = IntervalTestActivity.intervalStringName;
        // Must come before setAdapter and the indicator calls, since this is where
        // intervalHelpAdapter is created and they all read it.
        setIntervalHelpItems();
        final ViewPager2 intervalHelpViewPager= findViewById(R.id.intervalHelpViewPager);
        intervalHelpViewPager.setAdapter(intervalHelpAdapter);
        // The dots are added first and coloured next, because setCurrentIntervalHelpIndicator only
        // walks children that already exist.
        setIntervalHelpIndicators();
        setCurrentIntervalHelpIndicator(0);

        intervalHelpViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentIntervalHelpIndicator(position);
            }
        });
        intervalHelpForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the last page: with 3 pages on position 2, the check 3 < 3 fails and
                // nothing moves.
                if (intervalHelpViewPager.getCurrentItem() + 1 < intervalHelpAdapter.getItemCount()) {
                    intervalHelpViewPager.setCurrentItem(intervalHelpViewPager.getCurrentItem() + 1);
                }
            }
        });

        intervalHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard at the start: on position 0 the result is -1, so the click is
                // ignored.
                if (intervalHelpViewPager.getCurrentItem() - 1 >= 0) {
                    intervalHelpViewPager.setCurrentItem(intervalHelpViewPager.getCurrentItem() - 1);
                }
            }
        });

        intervalHelpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntervalHelpActivity.this.finish();
            }
        });
    }

    /**
     * Every page shares the level's help title and differs only in its interval, whose display
     * name is looked up by the interval value.
     */
    private void setIntervalHelpItems (){
        List<IntervalHelpItem> intervalHelpItems = new ArrayList<>();
        IntervalTestSet intervalExamples = generateIntervalExamples();
        for (int i = 0; i < intervalExamples.tests.size(); i++) {
            IntervalHelpItem item = new IntervalHelpItem();
            item.setTitle(intervalHelpSetting.getTitle());
            item.setIntervalName(intervalStringName[intervalExamples.tests.get(i).getTestInterval()]);
            item.setIntervalTest(intervalExamples.tests.get(i));
            intervalHelpItems.add(item);
        }
        intervalHelpAdapter = new IntervalHelpAdapter(IntervalHelpActivity.this, intervalHelpItems);
    }

    private void setIntervalHelpIndicators() {
        int itemCount = intervalHelpAdapter.getItemCount();
        ImageView[] indicators = new ImageView[itemCount];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The margins are in pixels, 8 on the left and right, and space the dots apart; one params
        // object is shared by all dots.
        layoutParams.setMargins(8,0,8,0);
        for (int i = 0; i < itemCount; i++) {
            // Dots are appended in page order, so child i of the container stands for page i.
            indicators[i] = new ImageView(getApplicationContext());
            indicators[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_onboarding_indicator_inactive_orange));
            indicators[i].setLayoutParams(layoutParams);
            intervalHelpIndicators.addView(indicators[i]);
        }
    }
    /**
     * Redraws every dot, marking only the one at index as active, then sets arrow visibility. With
     * 4 pages and index 3, the forward arrow is hidden and the back arrow shown. INVISIBLE rather
     * than GONE keeps the arrows' layout space reserved.
     */
    private void setCurrentIntervalHelpIndicator(int index) {
        int childCount = intervalHelpIndicators.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) intervalHelpIndicators.getChildAt(i);
            if (i == index) {
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_onboarding_indicator_active_orange));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_onboarding_indicator_inactive_orange));
            }
        }

        if (index == intervalHelpAdapter.getItemCount() - 1) {
            intervalHelpForward.setVisibility(View.INVISIBLE);
        } else {
            intervalHelpForward.setVisibility(View.VISIBLE);
        }

        if (index == 0) {
            intervalHelpBack.setVisibility(View.INVISIBLE);
        } else {
            intervalHelpBack.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Makes one test per interval in the level's list, in list order, with the same fixed other
     * arguments, so the pages differ only by interval; an empty list gives no pages.
     */
    private IntervalTestSet generateIntervalExamples () {
        IntervalTestSet intervalTestSet = new IntervalTestSet();
        for (int i = 0; i < intervalTestSetting.getAllPossibleInterval().size(); i++) {
            intervalTestSet.addTest(new IntervalTest(
                    39, intervalTestSetting.getAllPossibleInterval().get(i), 2, 0
            ));
        }
        return intervalTestSet;
    }
}
