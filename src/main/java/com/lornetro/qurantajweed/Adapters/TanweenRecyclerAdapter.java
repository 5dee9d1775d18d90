/*
 * Displays paired Arabic and English strings on cards, each in its own text view, and passes card
 * taps to a listener supplied at construction. onCreateViewHolder inflates the tanween row layout,
 * and ViewHolder caches the card and both text views. onBindViewHolder fills them from one index
 * of the two arrays. The row count is the Arabic array's length, so the English array needs at
 * least that many entries.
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

public class TanweenRecyclerAdapter extends RecyclerView.Adapter<TanweenRecyclerAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;

    public TanweenRecyclerAdapter(Context context,String[] dataset, String[] dataSet2, OnItemClickListener itemClickListener) {
        this.arabicTexts = dataset;
        this.englishTexts = dataSet2;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public TanweenRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_tanween, parent, false);
        ViewHolder holder = new ViewHolder(hView);
        return holder;
    }

    @Override
    public void onBindViewHolder(TanweenRecyclerAdapter.ViewHolder holder, int position) {
            // PDMS goes on the Arabic line and Roboto Light on the English one, both loaded from
            // assets again on every bind.
            holder.hTanweenArabicTextView.setTypeface(createTypeface("PDMS.ttf"));
            holder.hTanweenEnglishTextView.setTypeface(createTypeface("Roboto_Light.ttf"));

            holder.hTanweenArabicTextView.setText(arabicTexts[position]);
            holder.hTanweenEnglishTextView.setText(englishTexts[position]);
            // Replacing the click listener on each bind keeps a recycled card from reporting its
            // old row; the listener gets the current position and the fixed "chapter11_" string.
            holder.hTanweenCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, position,"chapter11_");
                }
            });
    }

    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }

    /**
     * Delegates to the base adapter, which returns RecyclerView.NO_ID, so rows have no stable IDs.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hTanweenCardView;
        public final TextView hTanweenArabicTextView;
        public final TextView hTanweenEnglishTextView;
        public ViewHolder(View v) {
            super(v);
            hTanweenCardView = v.findViewById(R.id.tanween_cardview);
            hTanweenArabicTextView = v.findViewById(R.id.tanween_textview1);
            hTanweenEnglishTextView = v.findViewById(R.id.tanween_textview2);
        }
    }

    private  Typeface createTypeface(String name) {
        return Typeface.createFromAsset(context.getAssets(), name);
    }
}
