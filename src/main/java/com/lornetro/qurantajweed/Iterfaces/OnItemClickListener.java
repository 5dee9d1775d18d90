package com.lornetro.qurantajweed.Iterfaces;

import android.view.View;

/**
 * A tapped row of a list: its view, its position and a text (its title or its clip prefix).
 */
public interface OnItemClickListener {
    void onClick(View view, int position, String itemTitle);
}
