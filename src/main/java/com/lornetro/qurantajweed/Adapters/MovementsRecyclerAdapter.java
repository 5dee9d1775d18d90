/*
 * Lists Arabic–English string pairs in cards and reports each tap to an OnItemClickListener with
 * the position and the fixed string "chapter9_". Rows are matched by index across the two arrays,
 * and the count comes from arabicTexts, so englishTexts must be at least that long or binding
 * throws. Each bind loads PDMS.ttf for the Arabic text and Roboto_Light.ttf for the English text
 * from assets. No tap throttling is applied here.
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

public class MovementsRecyclerAdapter extends RecyclerView.Adapter<MovementsRecyclerAdapter.ViewHolder> {

    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;


    public MovementsRecyclerAdapter(Context context, String[] arabicTexts, String[] englishTexts, OnItemClickListener listener) {
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.itemClickListener = listener;
        this.context = context;
    }

    @Override
    public MovementsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_movements, parent, false);


        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set text font
        holder.hMovementsArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        holder.hMovementsEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        // Both arrays are read at the same index, so entry i of each array forms one card.
        holder.hMovementsArabicTextView.setText(arabicTexts[position]);
        holder.hMovementsEnglishTextView.setText(englishTexts[position]);
        // The listener is replaced on every bind, so a recycled card reports the position it
        // currently shows.
        holder.hMovementsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(v, position, "chapter9_");
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty arabicTexts gives no cards, and englishTexts is then never read.
        return arabicTexts.length;
    }


    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView hMovementsArabicTextView;
        public final TextView hMovementsEnglishTextView;
        public final CardView hMovementsCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            hMovementsCardView = itemView.findViewById(R.id.movements_cardview);
            hMovementsArabicTextView = itemView.findViewById(R.id.movements_textview1);
            hMovementsEnglishTextView = itemView.findViewById(R.id.movements_textview2);
        }
    }

    /**
     * Builds a new Typeface from the named asset file each time it is called.
     */
    private Typeface loadTypeface(String fileName) {
        return Typeface.createFromAsset(context.getAssets(), fileName);
    }
}
