/*
 * Shows an array of strings as a list of card rows, one per entry, and reports taps to an
 * OnItemClickListener with the row's index and text. onCreateViewHolder picks one of two row
 * layouts by the device's API level, the nested ViewHolder finds the card and text view in it, and
 * onBindViewHolder fills them and attaches the tap handler. Taps are throttled through the static
 * MainActivity.hLastClickTime, which the drawer adapter also reads and writes, so a tap here
 * within one second of a tap handled there is dropped.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class BasicRecyclerAdapter extends RecyclerView.Adapter<BasicRecyclerAdapter.ViewHolder> {

    private final String[] itemTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;


    public BasicRecyclerAdapter(Context context, String[] myDataSet, OnItemClickListener listener) {
        itemTexts = myDataSet;
        itemClickListener = listener;
        this.context = context;
    }

    @Override
    public BasicRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemLayoutView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder viewHolder = null;

        // Check android version and inflate views according to it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemLayoutView = inflater.inflate(R.layout.item_recycler_basic_lollipop, parent, false);
            viewHolder = new ViewHolder(itemLayoutView);
        }
        else {
            itemLayoutView = inflater.inflate(R.layout.item_recycler_basic, parent, false);
            viewHolder = new ViewHolder(itemLayoutView);
        }

        // create ViewHolder
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A final copy, so the anonymous listener below keeps the index this holder was bound
        // with.
        final int hposition = position;

        // Set text font
        holder.hTextView.setTypeface(loadRobotoTypeface());

        holder.hTextView.setText(itemTexts[position]);

        holder.hCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap if fewer than 1000 ms have passed since the last recorded one.
                // For example, a last tap at 5000 ms and a new one at 5600 ms differ by 600, so
                // the method returns without updating the time.
                if (SystemClock.elapsedRealtime() - MainActivity.hLastClickTime < 1000)
                    return;
                MainActivity.hLastClickTime = SystemClock.elapsedRealtime();
                itemClickListener.onClick(v, hposition, itemTexts[hposition]);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count equals the array length, so an empty array shows no rows.
        return itemTexts.length;
    }

    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView hTextView;
        public final CardView hCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            hCardView =   itemView.findViewById(R.id.basic_item_recycler_card);
            hTextView = itemView.findViewById(R.id.basic_item_recycler_text);
        }
    }

    // return Roboto typeface
    private Typeface loadRobotoTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "Roboto_Light.ttf");
    }
}
