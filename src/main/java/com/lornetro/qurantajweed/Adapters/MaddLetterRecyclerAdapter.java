/*
 * Lists Arabic–English string pairs in cards and reports each tap to an OnItemClickListener with
 * the position and the fixed string "chapter13_". The two arrays are matched by index and the
 * count comes from arabicTexts, so englishTexts must be at least that long. Each bind reloads
 * PDMS.ttf for the Arabic text and Roboto_Light.ttf for the English text from assets. Taps are
 * passed straight on, without the one-second throttle used by the drawer and basic lists.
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

public class MaddLetterRecyclerAdapter extends RecyclerView.Adapter<MaddLetterRecyclerAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;

    public MaddLetterRecyclerAdapter(Context context, String[] arabicTexts, String[] englishTexts, OnItemClickListener onItemClickListener) {
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.itemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public MaddLetterRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_madd_letters, parent, false);


        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Set text font
        holder.hMaddLettersArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        holder.hMaddLettersEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        holder.hMaddLettersArabicTextView.setText(arabicTexts[position]);
        holder.hMaddLettersEnglishTextView.setText(englishTexts[position]);

        // position is final, so the anonymous listener captures the index this holder was bound
        // to. Rebinding installs a new listener in its place.
        holder.hMaddLettersCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(v, position, "chapter13_");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sized by arabicTexts only; a shorter englishTexts throws on bind.
        return arabicTexts.length;
    }


    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView hMaddLettersArabicTextView;
        public final TextView hMaddLettersEnglishTextView;
        public final CardView hMaddLettersCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            hMaddLettersCardView = itemView.findViewById(R.id.madd_letters_cardview);
            hMaddLettersArabicTextView = itemView.findViewById(R.id.madd_letters_textview1);
            hMaddLettersEnglishTextView = itemView.findViewById(R.id.madd_letters_textview2);
        }
    }

    /**
     * Returns a newly created Typeface for the named asset on every call.
     */
    private Typeface loadTypeface(String fileName) {
        return Typeface.createFromAsset(context.getAssets(), fileName);
    }
}
