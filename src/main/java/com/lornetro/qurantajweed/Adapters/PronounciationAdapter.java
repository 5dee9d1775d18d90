/*
 * Shows a list of paired Arabic and English strings as cards and reports card taps to a listener
 * supplied by the caller. The constructor stores two parallel arrays. onCreateViewHolder inflates
 * one card layout per row, and ViewHolder looks up its card and two text views once.
 * onBindViewHolder then fills those views from the same index of both arrays and wires the card
 * click. The row count comes from the Arabic array alone, so the English array must hold at least
 * as many entries.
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

public class PronounciationAdapter extends RecyclerView.Adapter<PronounciationAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;

    public PronounciationAdapter(Context context, String[] dataset, String[] dataSet2, OnItemClickListener itemClickListener) {
        this.arabicTexts = dataset;
        this.englishTexts = dataSet2;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public PronounciationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_pronounciation, parent, false);
        ViewHolder holder = new ViewHolder(hView);
        return holder;
    }

    @Override
    public void onBindViewHolder(PronounciationAdapter.ViewHolder holder, int position) {
        // Each bind loads both fonts from the app's assets again, giving the Arabic text the PDMS
        // face and the English text Roboto Bold.
        holder.hPronounceArabicTextView.setTypeface(createTypeface("PDMS.ttf"));
        holder.hPronounceEnglishTextView.setTypeface(createTypeface("Roboto_Bold.ttf"));

        holder.hPronounceArabicTextView.setText(arabicTexts[position]);
        holder.hPronounceEnglishTextView.setText(englishTexts[position]);
        // A fresh click listener replaces any earlier one on a recycled card, so a tap reports the
        // position this holder was last bound to, together with the fixed "chapter5_" string.
        holder.hPronounceCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(view, position, "chapter5_");
            }
        });

    }

    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }

    /**
     * Returns whatever the base adapter gives, which is RecyclerView.NO_ID, so rows have no stable
     * IDs.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hPronounceCardView;
        public final TextView hPronounceArabicTextView;
        public final TextView hPronounceEnglishTextView;
        public ViewHolder(View v) {
            super(v);
            hPronounceCardView = v.findViewById(R.id.pronounce_cardview);
            hPronounceArabicTextView = v.findViewById(R.id.pronounce_arabic_textview);
            hPronounceEnglishTextView = v.findViewById(R.id.pronounce_english_textview);
        }
    }

    private Typeface createTypeface(String name) {
        return Typeface.createFromAsset(context.getAssets(), name);
    }

}
