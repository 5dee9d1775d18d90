/*
 * Drives the navigation drawer list. Position 0 is a header view, and each later position shows a
 * title and an icon taken from index position - 1. getItemViewType labels the header 0 and the
 * rows 1. onCreateViewHolder inflates the matching layout, and the ViewHolder records that type so
 * onBindViewHolder can skip the header. Row taps are throttled by the static
 * MainActivity.hLastClickTime and reported with the title index. MainActivity.hDrawerRow, compared
 * against the adapter position, decides which row is shaded as selected.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class DrawerRecyclerAdapter extends RecyclerView.Adapter<DrawerRecyclerAdapter.ViewHolder> {

    // String array of drawer titles
    private final String[] titles;

    // Context
    private final Context context;

    // Click listener for drawer rows
    private final OnItemClickListener itemClickListener;

    // Resource ids of icons for drawer
    private final int[] iconResIds = {
            R.drawable.home,
            R.drawable.notification,
            R.drawable.rate_us,
            R.drawable.aboutus,
            R.drawable.more_apps,
            R.drawable.share,
            R.drawable.privacy_policy,
            R.drawable.discliamer
    };


    /**
     * titles can hold at most eight entries, one per icon in iconResIds. A ninth title would make
     * binding its row throw ArrayIndexOutOfBoundsException.
     */
    public DrawerRecyclerAdapter(Context context, String[] myDataset, OnItemClickListener listener) {
        titles = myDataset;
        itemClickListener = listener;
        this.context = context;
    }

    @Override
    public DrawerRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null;

        // Only 0 and 1 arrive here, because getItemViewType returns nothing else, so vh is not
        // left null.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_list, parent, false);
            vh = new ViewHolder(v, viewType);
        } else if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header, parent, false);
            vh = new ViewHolder(v, viewType);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // If recycler view item type is not header
        if (holder.itemType == 1) {
            holder.hTextView.setTypeface(loadRobotoTypeface());
            // Shifts by one past the header. With eight titles there are nine positions, and
            // position 3 shows titles[2] with the rate_us icon.
            holder.hTextView.setText(titles[position-1]);
            holder.hImageView.setImageResource(iconResIds[position-1]);
            holder.hDrawerRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same one-second check as the basic list, on the same static timestamp, so a
                    // tap in either list blocks taps in both for 1000 ms.
                    if (SystemClock.elapsedRealtime() - MainActivity.hLastClickTime < 1000)
                        return;
                    MainActivity.hLastClickTime = SystemClock.elapsedRealtime();
                    // The listener receives the title index, not the adapter position, so position
                    // 1 is reported as 0.
                    itemClickListener.onClick(v, position-1, titles[position-1]);
                }
            });

            // The background is reset on every bind, so a recycled view cannot keep the shading of
            // the row it showed before.
            highlightRow(holder.hDrawerRow, position, titles[position-1]);
        }
    }

    // Highlight clicked drawer row
    private void highlightRow(LinearLayout linearLayout, int hposition, String title) {
        // hDrawerRow is matched against the adapter position, which counts the header, so the
        // first title is highlighted when it equals 1.
        if(MainActivity.hDrawerRow == hposition)
            linearLayout.setBackgroundResource(R.color.lite_gary);
        else
            linearLayout.setBackgroundResource(R.color.white);

    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty titles array still gives one item.
        return titles.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        }
        return 1;
    }

    private boolean isHeaderPosition(int i) {
        return i == 0;
    }

    // inner class to use when referencing the data model
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView hTextView;
        public ImageView hImageView;
        public LinearLayout hDrawerRow;
        /**
         * Stays 0 for the header. The header's text, image and row fields are then left null and
         * must not be touched.
         */
        final int itemType;

        public ViewHolder(View v, int viewType) {
            super(v);
            if (viewType == 1) {
                hImageView = v.findViewById(R.id.drawer_image);
                hTextView = v.findViewById(R.id.drawer_text);
                hDrawerRow = v.findViewById(R.id.drawer_row);
                itemType = 1;
            } else
                itemType = 0;
        }
    }

    // return Roboto typeface
    private Typeface loadRobotoTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "Roboto_Light.ttf");
    }

}
