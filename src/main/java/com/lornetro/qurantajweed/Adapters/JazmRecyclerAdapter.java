/*
 * Lists Arabic strings in cards set in the PDMS.ttf face and reports taps through one of two
 * listener interfaces. Each constructor stores only its own listener type and leaves the other
 * field null, so at most one branch in onBindViewHolder attaches a click handler. The
 * OnItemClickListener path sends "chapter10_" with the position, and the
 * OnItemClickListenerForSameAdapters path sends "chapter18_".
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
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

public class JazmRecyclerAdapter extends RecyclerView.Adapter<JazmRecyclerAdapter.ViewHolder> {

    private final String[] texts;
    private OnItemClickListener itemClickListener;
    private OnItemClickListenerForSameAdapters sameAdapterClickListener;
    private final Context context;


    /**
     * This constructor sets up the "chapter18_" path and leaves itemClickListener null.
     */
    public JazmRecyclerAdapter(Context context, String[] myDataset, OnItemClickListenerForSameAdapters listener) {
        texts = myDataset;
        this.sameAdapterClickListener = listener;
        this.context = context;
    }

    /**
     * This constructor sets up the "chapter10_" path and leaves sameAdapterClickListener null.
     */
    public JazmRecyclerAdapter(Context context, String[] myDataset, OnItemClickListener listener) {
        texts = myDataset;
        this.itemClickListener = listener;
        this.context = context;
    }

    @Override
    public JazmRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_jazm, parent, false);


        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Set text font
        holder.hJazmTextView.setTypeface(loadPdmsTypeface());
        holder.hJazmTextView.setText(texts[position]);

        // Each bind replaces the listener left on a recycled card, so a tap reports the position
        // of the current binding.
        if(itemClickListener != null) {
            holder.hJazmCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, position, "chapter10_");
                }
            });
        }
        // This branch runs only for adapters built with the OnItemClickListenerForSameAdapters
        // constructor.
        if(sameAdapterClickListener != null) {
            holder.hJazmCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameAdapterClickListener.onClick(v, position, "chapter18_");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the string array's length, so an empty array shows no cards.
        return texts.length;
    }


    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView hJazmTextView;
        public final CardView hJazmCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            hJazmCardView = itemView.findViewById(R.id.jazm_cardview);
            hJazmTextView = itemView.findViewById(R.id.jazm_textview);
        }
    }

    /**
     * Reads the font asset afresh on every bind.
     */
    private Typeface loadPdmsTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }
}
