/*
 * Lists strings as cards in the PDMS asset font and reports taps through one of two listener
 * types, chosen by which constructor built the adapter. The first constructor sets only an
 * OnItemClickListener, and the second sets only an OnItemClickListenerForSameAdapters.
 * onBindViewHolder checks each field for null and attaches a handler only for the one present.
 * Taps through the second type carry the row position shifted by six.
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

public class ThroatLipsAdapter extends RecyclerView.Adapter<ThroatLipsAdapter.ViewHolder> {

    private final String[] texts;
    /**
     * Left null when the adapter is built with the OnItemClickListenerForSameAdapters constructor;
     * the two listener fields are not final because each constructor assigns only one of them.
     */
    private OnItemClickListener itemClickListener;
    private final Context context;
    private OnItemClickListenerForSameAdapters itemClickListenerForSameAdapters;

    public ThroatLipsAdapter(Context context, String[] dataset, OnItemClickListener itemClickListener) {
        this.texts = dataset;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    public ThroatLipsAdapter(Context context,String[] dataset, OnItemClickListenerForSameAdapters itemClickListener) {
        this.texts = dataset;
        this.itemClickListenerForSameAdapters = itemClickListener;
        this.context = context;
    }


    @Override
    public ThroatLipsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_throat_lips, parent, false);
        ViewHolder holder = new ViewHolder(hView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ThroatLipsAdapter.ViewHolder holder, int position) {
        holder.hThroatLipsTextView.setTypeface(createTypeface());
        holder.hThroatLipsTextView.setText(texts[position]);
        // If the chosen listener was itself passed as null, neither branch sets a click handler
        // and taps on the card do nothing.
        if (itemClickListener != null) {
            holder.hThroatLipsCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onClick(view, position, "chapter8_");

                }
            });
        }
        if (itemClickListenerForSameAdapters != null) {
            holder.hThroatLipsCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported position is offset by six, so the first row arrives as 6 and
                    // the third as 8, both with the fixed "chapter8_" string.
                    itemClickListenerForSameAdapters.onClick(view, position + 6, "chapter8_");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hThroatLipsCardView;
        public final TextView hThroatLipsTextView;
        public ViewHolder(View v) {
            super(v);
            hThroatLipsCardView = v.findViewById(R.id.throat_lips_cardview);
            hThroatLipsTextView = v.findViewById(R.id.throat_lips_textview);
        }
    }

    /**
     * Loads the PDMS font from assets anew on each call, which happens once per bind.
     */
    private Typeface createTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }
}
