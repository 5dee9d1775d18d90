package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * Rows pairing Arabic and English text; rows react to clicks only when variant is 1.
 */
public class AdvancedMukhroojRecyclerAdapter extends RecyclerView.Adapter<AdvancedMukhroojRecyclerAdapter.ViewHolder>{

    // variable array to hold the data of strings as dataset
    private final String[] arabicTexts;
    private final String[] englishTexts;
    //variable of onclick listener
    private final OnItemClickListener itemClickListener;
    private final int variant;
    private final Context context;

    GlobalClass globalClass;


    /**
     * dataset holds the Arabic text and dataset1 the English. dataset1 must be at least as long as
     * dataset, since the item count comes from dataset alone.
     */
    public AdvancedMukhroojRecyclerAdapter(Context hContext,String[] dataset, String[] dataset1,int variant,OnItemClickListener listener){
        arabicTexts=dataset;
        englishTexts=dataset1;
        itemClickListener=listener;
        this.variant=variant;
        this.context=hContext;
        globalClass=(GlobalClass) this.context.getApplicationContext();
    }

    //return  holder object when new views are created
    @Override
    public AdvancedMukhroojRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View hView;

        LayoutInflater hLayoutInflater = LayoutInflater.from(parent.getContext());
        // Both layouts must contain the card and both text view ids that
        // ViewHolder looks up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            hView = hLayoutInflater.inflate(
                    R.layout.item_recycler_advance_mukhraj_haroof1,parent,
                    false);
            return new AdvancedMukhroojRecyclerAdapter.ViewHolder (hView);
        }
        else{
            hView = hLayoutInflater.inflate(
                    R.layout.item_recycler_advance_mukhraj_haroof,parent,
                    false);
            return new AdvancedMukhroojRecyclerAdapter.ViewHolder (hView);
        }


    }


    //replaces the content of a view : called by layout manager
    @Override
    public void onBindViewHolder(AdvancedMukhroojRecyclerAdapter.ViewHolder holder, final int position) {

        holder.hAdvancedArabicMukjroojText.setTypeface(globalClass.hPdms); //set font of the text view
        holder.hAdvancedEnglishMukjroojText.setTypeface(globalClass.hRobotoLight); //set font of the text view


        holder.hAdvancedArabicMukjroojText.setText(arabicTexts[position]); //set text to text view from dataset
        holder.hAdvancedEnglishMukjroojText.setText(englishTexts[position]); //set text to text view from dataset
        //handle the clicks only when the variant is 1

        if(variant==1){
            // The fixed tag "advance_chapter2_" is passed instead of the row text, so only the
            // position tells rows apart.
            holder.hMukhroojHaroofCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //forward the click to the listener

                    itemClickListener.onClick(view, position,"advance_chapter2_");

                }
            });
        }

    }
    //return the size of the dataset
    @Override
    public int getItemCount() {
        // Item count follows arabicTexts alone; englishTexts is indexed with the same position.
        return arabicTexts.length;
    }

    //view holder class to show data
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hMukhroojHaroofCardView;
        public final TextView hAdvancedArabicMukjroojText;
        public final TextView hAdvancedEnglishMukjroojText;

        public ViewHolder(View v) {
            super(v);
            //locate the views
            hMukhroojHaroofCardView=v.findViewById(R.id.advanced_mukhrooj_haroof_cardview1);
            hAdvancedArabicMukjroojText=v.findViewById(R.id.advanced_mukhrooj_haroof_textview1);
            hAdvancedEnglishMukjroojText=v.findViewById(R.id.advanced_mukhrooj_haroof_textview2);
        }
    }

}
