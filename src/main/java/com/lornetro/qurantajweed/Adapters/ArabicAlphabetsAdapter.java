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

/**
 * Rows pairing an Arabic letter with English text; every row is clickable.
 */
public class ArabicAlphabetsAdapter extends RecyclerView.Adapter<ArabicAlphabetsAdapter.ViewHolder>{

    // variable array to hold the data of strings as dataset
    private final String[] arabicTexts;
    private final String[] englishTexts;
    //variable of onclick listener
    private final OnItemClickListener clickListener;
    private final Context context;

    /**
     * dataset holds the Arabic text and dataset1 the English; dataset1 must be at least as long as
     * dataset, since the count comes from dataset.
     */
    public ArabicAlphabetsAdapter(Context hContext,String[] dataset ,String[] dataset1,OnItemClickListener listener){
        arabicTexts=dataset;
        englishTexts=dataset1;
        clickListener=listener;
        this.context=hContext; //to access assets folder  stored fonts
    }

    //return  holder object when new views are created
    @Override
    public ArabicAlphabetsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View hView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recycler_arabic_alphabets,parent,
                false);

        return new ArabicAlphabetsAdapter.ViewHolder(hView);
    }


    //replaces the content of a view : called by layout manager
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //set fonts of the text views
        holder.hArabicAlphabetsArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        holder.hArabicAlphabetsEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        holder.hArabicAlphabetsArabicTextView.setText(arabicTexts[position]);
        holder.hArabicAlphabetsEnglishTextView.setText(englishTexts[position]);
        //handle the clicks of the item
        holder.hArabicAlphabetsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fixed tag "chapter3_" for every row, so only the position tells rows apart.
                clickListener.onClick(view,position,"chapter3_");

            }
        });
    }


    //load a font from the assets folder
    private Typeface loadTypeface(String type) {

        // Every call reads the font file again and returns a new Typeface; nothing is cached, so
        // each bind does two asset loads.
        return Typeface.createFromAsset(context.getAssets(),type);

    }
    //return the size of the dataset
    @Override
    public int getItemCount() {
        // Item count follows arabicTexts alone; englishTexts is indexed with the same position.
        return arabicTexts.length;
    }

    //view holder class to show data
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hArabicAlphabetsCardView;
        public final TextView hArabicAlphabetsArabicTextView;
        public final TextView hArabicAlphabetsEnglishTextView;

        public ViewHolder(View v) {
            super(v);
            //locate the views
            hArabicAlphabetsCardView=v.findViewById(R.id.arabic_alphabets_cardview);
            hArabicAlphabetsArabicTextView=v.findViewById(R.id.arabic_alphabets_textview);
            hArabicAlphabetsEnglishTextView=v.findViewById(R.id.arabic_alphabets_textview1);


        }
    }
}
