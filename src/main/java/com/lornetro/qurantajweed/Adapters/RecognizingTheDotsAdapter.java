/*
 * Shows paired Arabic and English strings as cards and passes card taps to a listener given at
 * construction. onCreateViewHolder inflates the row layout, and ViewHolder binds the card and two
 * text views once per view. onBindViewHolder fills them from the same index of both arrays, sets
 * fonts and attaches a click handler. The row count is taken from the English array, so the Arabic
 * array must be at least as long or binding throws ArrayIndexOutOfBoundsException.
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

public class RecognizingTheDotsAdapter extends RecyclerView.Adapter<RecognizingTheDotsAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;

    public RecognizingTheDotsAdapter(Context context, String[] dataset, String[] dataSet2, OnItemClickListener itemClickListener) {
        this.arabicTexts = dataset;
        this.englishTexts = dataSet2;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public RecognizingTheDotsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_recongnizing_the_dots, parent, false);
        ViewHolder holder = new ViewHolder(hView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecognizingTheDotsAdapter.ViewHolder holder, int position) {
        // The Arabic line uses the PDMS asset font and the English line uses Roboto Light; both
        // are loaded from assets on every bind.
        holder.hRecognizingTheDotsArabicTextView.setTypeface(createTypeface("PDMS.ttf"));
        holder.hRecognizingTheDotsEnglishTextView.setTypeface(createTypeface("Roboto_Light.ttf"));

        holder.hRecognizingTheDotsArabicTextView.setText(arabicTexts[position]);
        holder.hRecognizingTheDotsEnglishTextView.setText(englishTexts[position]);

        // Setting a new listener on each bind replaces the one left from the card's previous row,
        // so a tap reports the current position along with the fixed "chapter4_" string.
        holder.hRecognizingTheDotsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(view, position, "chapter4_");
            }
        });

    }

    @Override
    public int getItemCount() {
        return englishTexts.length;
    }

    /**
     * Delegates to the base class, which returns RecyclerView.NO_ID, so rows have no stable IDs.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hRecognizingTheDotsCardView;
        public final TextView hRecognizingTheDotsArabicTextView;
        public final TextView hRecognizingTheDotsEnglishTextView;
        public ViewHolder(View v) {
            super(v);
            hRecognizingTheDotsCardView = v.findViewById(R.id.recongnizing_the_dots_cardview);
            hRecognizingTheDotsArabicTextView = v.findViewById(R.id.recongnizing_the_dots_textview1);
            hRecognizingTheDotsEnglishTextView = v.findViewById(R.id.recongnizing_the_dots_textview2);
        }
    }

    /**
     * Typeface.createFromAsset throws if the named font file is absent from the assets folder.
     */
    private Typeface createTypeface(String name) {
        return Typeface.createFromAsset(context.getAssets(), name);
    }

}
