package com.lornetro.qurantajweed.Iterfaces;

/**
 * Implemented by the activities that host the lesson fragments; a tapped lesson is handed on as
 * its position, its title and the name of the list it came from.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(int position, String title, String toolbarTitle);
}
