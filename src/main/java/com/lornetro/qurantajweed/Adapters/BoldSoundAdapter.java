/*
 * Lists pairs of Arabic and English strings as cards, matching the two arrays by index, and
 * reports each tap to an OnItemClickListener. The row count comes from arabicTexts alone, so
 * englishTexts must be at least as long or binding throws ArrayIndexOutOfBoundsException. Every
 * tap passes the row position with the fixed string "chapter7_", and the listener decides what to
 * do with them. Unlike the drawer and basic lists, taps here are not throttled by
 * MainActivity.hLastClickTime.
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

public class BoldSoundAdapter extends RecyclerView.Adapter<BoldSoundAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;

    public BoldSoundAdapter(Context context, String[] arabicTexts, String[] englishTexts, OnItemClickListener onItemClickListener) {
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.itemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public BoldSoundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_bold_sound_letter, parent, false);


        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Set text font
        holder.hBoldSoundArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        // Two faces are loaded from assets on each bind: PDMS.ttf for the Arabic text and
        // Roboto_Light.ttf for the English text.
        holder.hBoldSoundEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        holder.hBoldSoundArabicTextView.setText(arabicTexts[position]);
        holder.hBoldSoundEnglishTextView.setText(englishTexts[position]);

        holder.hBoldSoundCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final bind-time parameter, so the listener reports the index the
                // holder was bound with.
                itemClickListener.onClick(view, position, "chapter7_");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The length of englishTexts is not checked here.
        return arabicTexts.length;
    }


    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView hBoldSoundArabicTextView;
        public final TextView hBoldSoundEnglishTextView;
        public final CardView hBoldSoundCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            hBoldSoundCardView = itemView.findViewById(R.id.bold_letters_cardview);
            hBoldSoundArabicTextView = itemView.findViewById(R.id.bold_letters_textview1);
            hBoldSoundEnglishTextView = itemView.findViewById(R.id.bold_letters_textview2);
        }
    }

    /**
     * Builds a new Typeface from the named file in the app's assets each time it is called.
     */
    private Typeface loadTypeface(String fileName) {
        return Typeface.createFromAsset(context.getAssets(), fileName);
    }
}
