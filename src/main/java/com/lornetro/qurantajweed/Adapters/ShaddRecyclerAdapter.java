/*
 * Lists single strings as tappable cards, each drawn in the PDMS asset font, and forwards taps to
 * the listener given at construction. onCreateViewHolder inflates the jazm row layout, and
 * ViewHolder finds its card and text view once. onBindViewHolder sets the font, text and click
 * handler for the row's position. The row count is the length of the string array.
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

public class ShaddRecyclerAdapter extends RecyclerView.Adapter<ShaddRecyclerAdapter.ViewHolder> {

    private final String[] texts;
    private final OnItemClickListener itemClickListener;
    private final Context context;

    public ShaddRecyclerAdapter(Context context,String[] dataset, OnItemClickListener itemClickListener) {
        this.texts = dataset;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public ShaddRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_jazm, parent, false);
        ViewHolder holder = new ViewHolder(hView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            holder.hShaddTextView.setTypeface(createTypeface());
            holder.hShaddTextView.setText(texts[position]);
            // Each bind replaces the card's click listener, so a recycled card reports its new
            // position; the listener also receives the fixed "chapter16_" string.
            holder.hShaddCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, position,"chapter16_");
                }
            });
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    /**
     * Delegates to the base adapter, which returns RecyclerView.NO_ID, so rows have no stable IDs.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hShaddCardView;
        public final TextView hShaddTextView;
        public ViewHolder(View v) {
            super(v);
            hShaddCardView = v.findViewById(R.id.jazm_cardview);
            hShaddTextView = v.findViewById(R.id.jazm_textview);
        }
    }

    /**
     * Loads the font file from assets afresh on every call, that is once per bind, and throws if
     * the file is missing.
     */
    private  Typeface createTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }
}
