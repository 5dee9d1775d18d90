package com.lornetro.qurantajweed.Iterfaces;

import android.view.View;

/**
 * Taken by an adapter that shows a second list on the same page, so that its taps can report
 * positions that follow on from the first list.
 */
public interface OnItemClickListenerForSameAdapters {
    void onClick(View view, int position, String itemTitle);
}
