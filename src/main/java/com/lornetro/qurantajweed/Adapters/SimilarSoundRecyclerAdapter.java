/*
 * Shows each pair of Arabic and English strings as one line on a card and hands card taps to a
 * listener given at construction. ViewHolder looks up the card and its single text view once.
 * onBindViewHolder joins the entries at the same index of both arrays, sets the PDMS asset font
 * and attaches the click handler. The row count comes from the Arabic array, so the English array
 * must be at least as long.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class SimilarSoundRecyclerAdapter extends RecyclerView.Adapter<SimilarSoundRecyclerAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private Context context;

    public SimilarSoundRecyclerAdapter(Context context, String[] dataset1, String[] dataset2, OnItemClickListener itemClickListener) {
        this.arabicTexts = dataset1;
        this.englishTexts = dataset2;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public SimilarSoundRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_similar_sound_words, parent, false);
        ViewHolder holder = new ViewHolder(hView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
            holder.hSimilarSoundTextView.setTypeface(createTypeface());
            // Both strings go into one TextView separated by two spaces; for example, "A" and "B"
            // show as "A  B".
            holder.hSimilarSoundTextView.setText(arabicTexts[position] + "  " + englishTexts[position]);
            // A new listener per bind overrides the one from the card's earlier row, so taps
            // report the current position with the fixed "chapter6_" string.
            holder.hSimilarSoundCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onClick(view, position, "chapter6_");
                }
            });


    }

    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hSimilarSoundCardView;
        public final TextView hSimilarSoundTextView;
        public ViewHolder(View v) {
            super(v);
            hSimilarSoundCardView = v.findViewById(R.id.similar_sound_cardview);
            hSimilarSoundTextView = v.findViewById(R.id.similar_sound_textview);
        }
    }

    /**
     * The font is read from assets on each call, which happens once per bind, and a missing file
     * makes createFromAsset throw.
     */
    private Typeface createTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }
}
