/*
 * Shows image cards from an array of drawable ids and reports taps to an OnItemClickListener. The
 * audioId fixed at construction chooses which string goes with the position on each tap: 1 gives
 * "chapter15_", 2 gives "chapter12_" and 3 gives "chapter19_". No text or typeface is involved;
 * the only bound content is the image.
 */
package com.lornetro.qurantajweed.Adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class HamzaRecyclerAdapter extends RecyclerView.Adapter<HamzaRecyclerAdapter.ViewHolder> {

    private final int[] images;
    private final OnItemClickListener itemClickListener;
    /**
     * Must be 1, 2 or 3 for taps to be reported.
     */
    private final int audioId;

    public HamzaRecyclerAdapter(int[] imageResId, int audioId, OnItemClickListener onItemClickListener) {
        images = imageResId;
        this.itemClickListener = onItemClickListener;
        this.audioId = audioId;
    }

    @Override
    public HamzaRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_hamza, parent, false);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The drawable id at this index is set directly, so images must hold valid drawable
        // resource ids.
        holder.hHamzaImageView.setImageResource(images[position]);
        // With any other audioId this adapter never sets a click listener on its cards, so taps do
        // nothing.
        if(audioId == 1 ) {
            holder.hHamzaCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, position, "chapter15_");
                }
            });
        }
        else if(audioId == 2) {
            holder.hHamzaCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, position, "chapter12_");
                }
            });
        }
        else if(audioId == 3) {
            holder.hHamzaCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, position, "chapter19_");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the image array, so an empty array shows nothing.
        return images.length;
    }


    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView hHamzaImageView;
        public final CardView hHamzaCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            hHamzaCardView = itemView.findViewById(R.id.hamza_cardview);
            hHamzaImageView = itemView.findViewById(R.id.hamza_imageview);
        }
    }
}
