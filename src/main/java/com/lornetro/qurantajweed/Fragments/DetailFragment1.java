/*
 * Shows one text page of a tajweed lesson pager and plays that page's audio example. The page
 * index comes in through newInstance as the "param1" argument and is read back in onCreate.
 * onCreateView uses it to choose which strings, fonts and clip fill the inflated layout. A tap on
 * the audio card goes through playAudio, which keeps the one MediaPlayer in a field; onPause, a
 * false visibility hint and onDestroy release it. A phone-state listener registered in onCreate
 * and removed in onDestroy pauses that player during a call and restarts it when the line goes
 * idle, with resumeAfterCall remembering whether it was playing.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Activities.AdvancePagerActivity;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

public class DetailFragment1 extends Fragment {

    /**
     * Pager index that selects the branch in setupContent; it stays 0 when the fragment has no
     * arguments.
     */
    private int position;
    /**
     * Host activity, cast in onAttach and set back to null in onDetach so a detached activity is
     * not kept.
     */
    private OnFragmentInteractionListener listener;
    /**
     * The single player for this page, or null when no clip is loaded.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * Set when a call paused a clip that was playing, so the idle state knows to restart it;
     * cleared when it does.
     */
    private boolean resumeAfterCall=false;

    /**
     * The index goes into the arguments bundle rather than a field, because the framework
     * recreates fragments through the empty constructor and only the arguments survive.
     */
    public static DetailFragment1 newInstance(int pos){
        DetailFragment1 fragment=new DetailFragment1();
        Bundle bundle=new Bundle();
        bundle.putInt("param1", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used by the framework on recreation; the page index comes back from the arguments in
     * onCreate.
     */
    public DetailFragment1() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            position=getArguments().getInt("param1");
        }
        // Registered here, after onAttach, because reaching the telephony service needs
        // getContext.
        listenForCalls();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_basic_detail_fragment1,container,false);
        // The view returned here is the inflated one, not the result of setupContent, so an index
        // with no branch still shows the layout, just with nothing set on it.
        setupContent(view,position);
        return view;
    }

    /**
     * Fills the shared layout for one index: a header in Roboto Light and, on pages with a clip, a
     * visible audio card with its click handler plus an Arabic line in PDMS. Checks run in the
     * order written, so index 0 reaches the first branch only outside the advanced pager and
     * otherwise falls to the later pos==0 branch. Example: index 7 sets the qalqalah texts and
     * wires the card to qalqalah_audio. An index not listed, such as 3, returns null and touches
     * no view.
     */
    private View setupContent(View view, int pos) {
        // Both pagers open on index 0: the advanced one shows its own introduction further down.
        if(pos==0 && !(getActivity() instanceof AdvancePagerActivity)){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            // Html.fromHtml renders markup stored in the string resource; every other header here
            // is set as plain text.
            header.setText(Html.fromHtml(getResources().getString(R.string.what_is_tajweed)));
            return view;
        }
        else if(pos==16){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            CardView audio=view.findViewById(R.id.fd1_cardview);
            AppCompatTextView child=view.findViewById(R.id.fd1_textview2);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.ghunna_text));
            // Only pages that have a clip set the card visible; the header-only pages never change
            // its visibility.
            audio.setVisibility(View.VISIBLE);
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("chapter17_1");
                }
            });
            child.setTypeface(loadTypeface("PDMS.ttf"));
            child.setText(getResources().getString(R.string.ghunna_text_arabic));
            return view;
        }else if(pos==1){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            CardView audio=view.findViewById(R.id.fd1_cardview);
            AppCompatTextView child=view.findViewById(R.id.fd1_textview2);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.etiquettes_of_the_holy_quran));
            audio.setVisibility(View.VISIBLE);
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("chapter2_1");
                }
            });
            child.setTypeface(loadTypeface("PDMS.ttf"));
            child.setText(getResources().getString(R.string.etiquettes_of_the_holy_quran_arabic));
            return view;
        }else if(pos==0){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.advanced_tajweed_introduction));
            return view;
        }else if(pos==5){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            CardView audio=view.findViewById(R.id.fd1_cardview);
            AppCompatTextView child=view.findViewById(R.id.fd1_textview2);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.bold_letters_text));
            audio.setVisibility(View.VISIBLE);
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("advance_bold_letter");
                }
            });
            child.setTypeface(loadTypeface("PDMS.ttf"));
            child.setText(getResources().getString(R.string.bold_letter_arabic));
            return view;
        }else if(pos==6){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            CardView audio=view.findViewById(R.id.fd1_cardview);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.silent_letters_text));
            // The listener is attached before the card is shown, which is fine because no click
            // can arrive while setupContent is still running.
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("advance_silent_letter");
                }
            });
            audio.setVisibility(View.VISIBLE);
            AppCompatTextView child=view.findViewById(R.id.fd1_textview2);
            child.setTypeface(loadTypeface("PDMS.ttf"));
            child.setText(getResources().getString(R.string.silent_letter_arabic));
            return view;
        }else if(pos==7){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            CardView audio=view.findViewById(R.id.fd1_cardview);
            AppCompatTextView child=view.findViewById(R.id.fd1_textview2);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.qalqalah_letters_text1));
            audio.setVisibility(View.VISIBLE);
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("qalqalah_audio");
                }
            });
            child.setTypeface(loadTypeface("PDMS.ttf"));
            child.setText(getResources().getString(R.string.qalqalah_letter_text_arabic));
            return view;
        }else if(pos==11){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            CardView audio=view.findViewById(R.id.fd1_cardview);
            AppCompatTextView child=view.findViewById(R.id.fd1_textview2);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.sukoon_letters_text));
            audio.setVisibility(View.VISIBLE);
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("sukoon_audio");
                }
            });
            child.setTypeface(loadTypeface("PDMS.ttf"));
            child.setText(getResources().getString(R.string.sukoon_letters_arabic));
            return view;
        }else if(pos==12){
            AppCompatTextView header=view.findViewById(R.id.fd1_textview1);
            CardView audio=view.findViewById(R.id.fd1_cardview);
            AppCompatTextView child=view.findViewById(R.id.fd1_textview2);
            header.setTypeface(loadTypeface("Roboto_Light.ttf"));
            header.setText(getResources().getString(R.string.shaddah_text));
            audio.setVisibility(View.VISIBLE);
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("shaddah_audio");
                }
            });
            child.setTypeface(loadTypeface("PDMS.ttf"));
            child.setText(getResources().getString(R.string.shaddah_arabic));
            return view;
        }else{
            return null;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface fails at once with this exception.
        if(context instanceof OnFragmentInteractionListener){
            listener=(OnFragmentInteractionListener) context;
        }else{
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener=null;
    }

    /**
     * Keeps at most one player. The old one is released before a new one is built, so tapping a
     * card again restarts the clip instead of layering a second copy. file_name must match a file
     * under res/raw, because it is resolved by name at run time and a mismatch is not caught at
     * compile time; a mismatch, or a clip that fails to load, plays nothing.
     */
    private void playAudio(String file_name){
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        // getIdentifier returns 0 when no raw resource has that name, which the next check relies
        // on.
        int res=getResources().getIdentifier(file_name,"raw",getContext().getPackageName());
        if(res!=0)
            mediaPlayer=MediaPlayer.create(getContext(),res);
        if(mediaPlayer!=null)
            mediaPlayer.start();

    }

    /**
     * Builds a new Typeface from the assets folder on every call, so each branch reads its font
     * files again; fontname is a path relative to assets.
     */
    private Typeface loadTypeface(String fontname){
        return  Typeface.createFromAsset(getContext().getAssets(),fontname);
    }

    @Override
    public void onDestroy() {
        // Frees a player still held when the fragment is destroyed.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        // Unregistered, so the telephony service no longer holds this fragment.
        TelephonyManager tm=(TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if(tm!=null){
            tm.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        // Releasing here stops audio when the host leaves the foreground; because the field is
        // nulled, the next tap builds a fresh player.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }

        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            if(mediaPlayer!=null){
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }
    }
    private void listenForCalls(){
        // Ringing and off-hook both pause a clip that is playing and set resumeAfterCall; idle
        // restarts it once and clears the flag. With no player nothing happens, and a clip already
        // paused or finished is left alone because isPlaying is false.
        phoneStateListener=new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if(mediaPlayer!=null){
                    if(state==TelephonyManager.CALL_STATE_RINGING){
                        if(mediaPlayer.isPlaying()){
                            resumeAfterCall=true;
                            mediaPlayer.pause();
                        }
                    }else if(state==TelephonyManager.CALL_STATE_IDLE){
                        if(resumeAfterCall && mediaPlayer!=null){
                            resumeAfterCall=false;
                            mediaPlayer.start();
                        }
                    }else if(state==TelephonyManager.CALL_STATE_OFFHOOK){
                        if(mediaPlayer.isPlaying()){
                            resumeAfterCall=true;
                            mediaPlayer.pause();
                        }

                    }
                }
                    super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager tm=(TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Registration is skipped when the service is unavailable.
        if(tm!=null){
            tm.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
