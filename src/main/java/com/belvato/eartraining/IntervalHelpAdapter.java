/*
 * Feeds the help pages of IntervalHelpActivity's ViewPager2, where each page shows a title, an
 * interval name and a play button. onBindViewHolder hands a page item to its holder, and the
 * holder keeps that item's IntervalTest. The play button stops and replays through one
 * PlayBackEngine shared by all holders, created on the first bind from the holder's context.
 */
package com.belvato.eartraining;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvato.eartraining.lib.PlayBackEngine;
import com.belvato.eartraining.models.IntervalHelpItem;
import com.belvato.eartraining.models.IntervalTest;

import java.util.List;

public class IntervalHelpAdapter extends RecyclerView.Adapter<IntervalHelpAdapter.IntervalHelpViewHolder>{

    private List<IntervalHelpItem> intervalHelpItems;
    private PlayBackEngine playBackEngine;
    private IntervalHelpItem intervalHelpItem;
    Context context;
    public IntervalHelpAdapter(Context context, List<IntervalHelpItem> intervalHelpItems) {
        this.intervalHelpItems = intervalHelpItems;
        this.context = context;
    }

    @NonNull
    @Override
    public IntervalHelpAdapter.IntervalHelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new IntervalHelpAdapter.IntervalHelpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_interval_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntervalHelpAdapter.IntervalHelpViewHolder holder, int position) {
        // ViewPager2 binds neighbouring pages ahead of time, so this field ends up holding the
        // last page bound.
        intervalHelpItem = intervalHelpItems.get(position);
        holder.setIntervalHelpData(intervalHelpItem);
        // One engine is made on the first bind and kept, so every holder's play button stops the
        // sound of the page played before.
        if (playBackEngine == null) {
            playBackEngine = new PlayBackEngine(holder.itemView.getContext());
        }
    }

    @Override
    public int getItemCount() {
        return intervalHelpItems.size();
    }

    public class IntervalHelpViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private TextView description;
        private Button button;
        private IntervalTest intervalTest;
        /**
         * The listener is set once per holder and reads intervalTest when clicked, so a holder
         * rebound to another page plays that page's interval without a new listener.
         */
        public IntervalHelpViewHolder (@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.intervalHelpTitle);
            description = itemView.findViewById(R.id.intervalHelpIntervalName);
            button = itemView.findViewById(R.id.intervalHelpPlay);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playBackEngine.stopPlayback();
                    playBackEngine.playInterval(120, intervalTest);
                }
            });
        }
        /**
         * Runs on every bind and replaces intervalTest, so a holder always plays the interval of
         * the page it last showed.
         */
        void setIntervalHelpData(IntervalHelpItem intervalHelpItem){
            title.setText(intervalHelpItem.getTitle());
            description.setText(intervalHelpItem.getIntervalName());
            intervalTest = intervalHelpItem.getIntervalTest();
        }
    }
}
