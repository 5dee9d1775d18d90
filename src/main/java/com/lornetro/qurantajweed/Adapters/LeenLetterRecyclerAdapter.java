/*
 * Lists Arabic–English string pairs in cards, matched by index, and reports taps through one of
 * two listener interfaces chosen by the constructor used. Both paths pass "chapter14_", but the
 * OnItemClickListenerForSameAdapters path adds 9 to the position, so this list's taps arrive as
 * indices 9 and up. The row count comes from arabicTexts, so englishTexts must be at least as
 * long. Arabic text uses PDMS.ttf and English text uses Roboto_Light.ttf, both loaded from assets
 * on every bind.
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

public class LeenLetterRecyclerAdapter extends RecyclerView.Adapter<LeenLetterRecyclerAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private OnItemClickListener itemClickListener;
    private OnItemClickListenerForSameAdapters sameAdapterClickListener;
    private final Context context;

    // Constructor to be used with different adapters
    public LeenLetterRecyclerAdapter(Context context, String[] arabicTexts, String[] englishTexts, OnItemClickListener listener) {
        // Leaves sameAdapterClickListener null, so taps report the plain position.
        this.itemClickListener = listener;
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.context = context;
    }

    // Constructor to be used with same adapters
    public LeenLetterRecyclerAdapter(Context context, String[] arabicTexts, String[] englishTexts, OnItemClickListenerForSameAdapters sameAdapterClickListener) {
        // Leaves itemClickListener null, so only the offset branch in onBindViewHolder attaches a
        // handler.
        this.sameAdapterClickListener = sameAdapterClickListener;
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.context = context;
    }

    @Override
    public LeenLetterRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_leen_letters, parent, false);


        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Set text font
        holder.hLeenLettersArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        holder.hLeenLettersEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        holder.hLeenLettersArabicTextView.setText(arabicTexts[position]);
        holder.hLeenLettersEnglishTextView.setText(englishTexts[position]);

        // Each constructor sets only one listener, so at most one of these two branches runs for a
        // bind.
        if(itemClickListener != null) {
            holder.hLeenLettersCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, position, "chapter14_");
                }
            });
        }
        if(sameAdapterClickListener != null) {
            holder.hLeenLettersCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds an offset of 9, so the first card reports 9 and the third reports 11
                    // instead of 0 and 2.
                    sameAdapterClickListener.onClick(v, position+9, "chapter14_");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A longer englishTexts is ignored past this length; a shorter one throws on bind.
        return arabicTexts.length;
    }


    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView hLeenLettersArabicTextView;
        public final TextView hLeenLettersEnglishTextView;
        public final CardView hLeenLettersCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            hLeenLettersCardView = itemView.findViewById(R.id.leen_letters_cardview);
            hLeenLettersArabicTextView = itemView.findViewById(R.id.leen_letters_textview1);
            hLeenLettersEnglishTextView = itemView.findViewById(R.id.leen_letters_textview2);
        }
    }

    /**
     * Returns a newly created Typeface for the named asset file each call.
     */
    private Typeface loadTypeface(String fileName) {
        return Typeface.createFromAsset(context.getAssets(), fileName);
    }
}
