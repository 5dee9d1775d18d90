/*
 * Shows one letter list chosen by the page index from newInstance: a two-column grid for index 2
 * or 3, or a single-column list for index 1. Each adapter receives a pair of string arrays and
 * this fragment as its OnItemClickListener. A tapped item comes back through onClick, and
 * playAudio then builds a raw clip name from the item's header text and position. One MediaPlayer
 * field is shared by taps, the lifecycle callbacks that release it, and the call-state listener
 * registered in onCreate and removed in onDestroy.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.AdvancedMukhroojRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ArabicAlphabetsAdapter;
import com.lornetro.qurantajweed.Adapters.RecognizingTheDotsAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class DetailFragment2 extends Fragment implements OnItemClickListener {

    /**
     * Read from "param1" in onCreate; if no arguments were set it stays 0, which matches no list
     * in setupRecyclerview.
     */
    private int pageIndex;
    private OnFragmentInteractionListener listener;
    private MediaPlayer mediaPlayer;
    private PhoneStateListener startPhoneListener;
    /**
     * Set only when the call listener pauses a playing clip, so a return to idle restarts only an
     * interrupted clip.
     */
    private boolean pausedByCall=false;

    public DetailFragment2() {
    }

    /**
     * The index is stored in arguments so it survives the framework recreating the fragment
     * through the empty constructor.
     */
    public static DetailFragment2 newInstance(int pageIndex) {
        DetailFragment2 fragment = new DetailFragment2();
        Bundle args = new Bundle();
        args.putInt("param1", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("param1");
        }
        registerPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment2, container, false);
        v = setupRecyclerview(v, pageIndex);
        return v;
    }

    /**
     * Fills the shared fbd2_recyclerview for index 1, 2 or 3. For any other index it returns null,
     * so onCreateView returns no view and the fragment shows nothing.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 2) {
            RecyclerView arabicAlphabetRv =v.findViewById(R.id.fbd2_recyclerview);
            ArabicAlphabetsAdapter arabicAlphabetsAdapter = new ArabicAlphabetsAdapter(getContext(), getResources().getStringArray(R.array.arabic_alphabets),getResources().getStringArray(R.array.english_alphabets),this);
            // Two columns, so consecutive items sit side by side in rows of two.
            arabicAlphabetRv.setLayoutManager(new GridLayoutManager(getContext(),2));
            arabicAlphabetRv.setItemAnimator(new DefaultItemAnimator());
            arabicAlphabetRv.setAdapter(arabicAlphabetsAdapter);
        } else if (position == 3) {
            RecyclerView recognizingTheDotsRv =v.findViewById(R.id.fbd2_recyclerview);
            RecognizingTheDotsAdapter recognizingTheDotsAdapter = new RecognizingTheDotsAdapter(getContext(), getResources().getStringArray(R.array.recog_dots_arabic),getResources().getStringArray(R.array.recog_dots_english),this);
            recognizingTheDotsRv.setLayoutManager(new GridLayoutManager(getContext(),2));
            recognizingTheDotsRv.setItemAnimator(new DefaultItemAnimator());
            recognizingTheDotsRv.setAdapter(recognizingTheDotsAdapter);
        } else if (position == 1) {
            RecyclerView mukhrajRv =v.findViewById(R.id.fbd2_recyclerview);
            // The list adapter takes an extra int argument, passed here as 1, that the grid
            // adapters do not take.
            AdvancedMukhroojRecyclerAdapter advancedMukhroojRecyclerAdapter = new AdvancedMukhroojRecyclerAdapter(getContext(), getResources().getStringArray(R.array.mukhraj_huroof_arabic),getResources().getStringArray(R.array.mukhraj_huroof_english_detail),1,this);
            mukhrajRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mukhrajRv.setItemAnimator(new DefaultItemAnimator());
            mukhrajRv.setAdapter(advancedMukhroojRecyclerAdapter);
        } else
            v = null;
        return v;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Called by whichever adapter is showing; the clicked view is not used, and only the position
     * and header text decide the clip.
     */
    @Override
    public void onClick(View v, int position, String headerText) {
        playAudio(position,headerText);
    }

    private void playAudio(int position, String headerText  ){

        // The previous clip is released first, so a new tap stops it, and at most one player is
        // held.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clip names are 1-based: headerText "abc" with position 2 gives "abc3". A name with no
        // file in res/raw, or a clip that fails to load, plays nothing.
        String audioTitle = headerText + (position +1);
        int id = getResources().getIdentifier(audioTitle, "raw", getContext().getPackageName());
        if (id != 0)
            mediaPlayer = MediaPlayer.create(getContext(), id);
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        if(mediaPlayer!=null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Unregistered, so the telephony service no longer holds this fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(startPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Released rather than paused, so leaving the page discards the position, and a later tap
        // starts the clip from the start.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to hidden releases the player; becoming visible starts nothing.
        if(!isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void registerPhoneListener() {
        startPhoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing or off-hook pauses a playing clip and sets the flag; idle resumes it
                // only if the flag is set, clearing the flag first. With no player, every state is
                // ignored.
                if (mediaPlayer != null) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }

                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        if (pausedByCall) {
                            if (mediaPlayer != null) {
                                pausedByCall = false;
                                mediaPlayer.start();
                            }
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // If the telephony service is unavailable, nothing is registered, and onDestroy likewise
        // skips unregistering.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(startPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
