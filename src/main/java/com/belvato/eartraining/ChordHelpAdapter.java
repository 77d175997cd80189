/*
 * Supplies the pages of the chord help pager: each page shows its item's title, chord name and
 * bracketed inversion name, and a play button. Binding copies an item's texts and its chord test
 * into a holder; pressing play stops any current sound and plays the chord built from that test on
 * the adapter's engine.
 */
package com.belvato.eartraining;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvato.eartraining.lib.ChordArrayGenerator;
import com.belvato.eartraining.lib.PlayBackEngine;
import com.belvato.eartraining.models.ChordHelpItem;
import com.belvato.eartraining.models.ChordTest;

import java.util.List;

public class ChordHelpAdapter extends RecyclerView.Adapter<ChordHelpAdapter.ChordHelpViewHolder> {

    private List<ChordHelpItem> chordHelpItems;
    /**
     * Shared by all holders and made on the first bind, so the play buttons all use one engine.
     */
    private PlayBackEngine playBackEngine;
    private ChordHelpItem chordHelpItem;

    public ChordHelpAdapter(List<ChordHelpItem> chordHelpItems) {
        this.chordHelpItems = chordHelpItems;
    }

    @NonNull
    @Override
    public ChordHelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since the RecyclerView attaches item views
        // itself.
        return new ChordHelpViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_container_chord_help,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ChordHelpViewHolder holder, int position) {
        // Also stored in a field that nothing else in this class reads.
        chordHelpItem = chordHelpItems.get(position);
        holder.setChordHelpData(chordHelpItem);
        // Creates the engine on the first bind only, so a play stops the sound of any page before.
        if (playBackEngine == null) {
            playBackEngine = new PlayBackEngine(holder.itemView.getContext());
        }
    }

    @Override
    public int getItemCount() {
        return chordHelpItems.size();
    }

    /**
     * An inner class, so its click handler can reach the adapter's engine.
     */
    public class ChordHelpViewHolder extends RecyclerView.ViewHolder {

        private TextView title, chordName, inversionName;
        private Button button;
        private ChordTest chordTest;

        public ChordHelpViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.chordHelpTitle);
            chordName = itemView.findViewById(R.id.chordHelpChordName);
            inversionName = itemView.findViewById(R.id.chordHelpInversion);
            button = itemView.findViewById(R.id.chordHelpPlay);

            // The listener is set once per holder but reads chordTest when clicked, so a recycled
            // holder plays whichever page it was last bound to. The engine is read at click time
            // too, after a bind has created it.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playBackEngine.stopPlayback();
                    playBackEngine.playChord(120, ChordArrayGenerator.createChordArray(chordTest));
                }
            });
        }

        void setChordHelpData(ChordHelpItem chordHelpItem) {
            title.setText(chordHelpItem.getTitle());
            chordName.setText(chordHelpItem.getChordName());
            // Wraps the inversion name in spaced brackets, e.g. "( X )" for a name X.
            inversionName.setText("( " + chordHelpItem.getInversionName() + " )");
            chordTest = chordHelpItem.getChordTest();
        }

    }
}
