/*
 * Shows one lesson page built from several copies of a card layout, each holding a header, a
 * description, an Arabic example and an audio card. The pager index arrives through newInstance
 * and is read in onCreate, and onCreateView then picks which cards to fill. Index 14 fills four
 * cards and inserts one extra inner card, index 15 fills three, and any other index keeps the
 * layout as inflated. Every audio tap shares one MediaPlayer field through playAudio, and onPause,
 * a false visibility hint and onDestroy release it. A call-state listener registered in onCreate
 * and removed in onDestroy pauses that player during calls and resumes it afterwards.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

public class DetailFragment10 extends Fragment {


    /**
     * Pager index that chooses which cards setupContent fills; it stays 0 when the fragment has no
     * arguments.
     */
    private int position;
    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;
    /**
     * The single player shared by every audio card on the page, or null when no clip is loaded.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * Set when a call paused a playing clip, so the idle state knows to restart it.
     */
    private boolean resumeAfterCall=false;

    /**
     * The index is stored in the arguments bundle so it survives the framework recreating the
     * fragment through the empty constructor.
     */
    public static DetailFragment10 newInstance(int pos){
        DetailFragment10 fragment=new DetailFragment10();
        Bundle bundle=new Bundle();
        bundle.putInt("param1", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    public DetailFragment10() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            position=getArguments().getInt("param1");
        }
        // Runs after onAttach, so getContext can reach the telephony service.
        listenForCalls();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_basic_detail_fragment10,container,false);
        // setupContent always returns the view it was given, so the layout is shown for every
        // index, filled or not.
        return setupContent(view,position);
    }

   /**
    * Each card layout repeats the same child ids (headertextview, card3, description_text,
    * lasttextview), so every lookup starts from that card's own RelativeLayout; searching from the
    * root view would find the first card's children each time. Example: for index 15, card3 under
    * fbd10_card_layout1 plays meem_audio2, while card3 under fbd10_card_layout2 plays meem_audio3.
    */
   private View setupContent(View view,int pos){
       if(pos==14){
           RelativeLayout tempLayout_izhar=view.findViewById(R.id.fbd10_card_layout);
           TextView header=tempLayout_izhar.findViewById(R.id.headertextview);
           CardView audio=tempLayout_izhar.findViewById(R.id.card3);
           audio.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("nun_izhar_audio");
               }
           });
           TextView description=tempLayout_izhar.findViewById(R.id.description_text);
           TextView example=tempLayout_izhar.findViewById(R.id.lasttextview);
           example.setTypeface(loadTypeface("PDMS.ttf"));
           header.setTypeface(loadTypeface("Roboto_Light.ttf"));
           description.setTypeface(loadTypeface("Roboto_Light.ttf"));
           header.setText(getResources().getString(R.string.nun_sakin_izhar_header));
           // Only the description is passed through Html.fromHtml to render markup; the header and
           // Arabic example are plain strings.
           description.setText(Html.fromHtml(getResources().getString(R.string.nun_sakin_izhar_detail)));
           example.setText(getResources().getString(R.string.nun_sakin_izhar_arabic));

           RelativeLayout tempLayout=view.findViewById(R.id.fbd10_card_resuable_layout);
           // The reusable card is made visible only for index 14; index 15 never touches it.
           tempLayout.setVisibility(View.VISIBLE);
           LinearLayout cardcontanier=tempLayout.findViewById(R.id.card_resuable_container);
           CardView audio1=tempLayout.findViewById(R.id.card3);
           audio1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("nun_idgham_audio2");
               }
           });
           TextView header1=tempLayout.findViewById(R.id.headertextview);
           TextView description1=tempLayout.findViewById(R.id.description_text);
           TextView example1=tempLayout.findViewById(R.id.lasttextview);
           // card_parts is inflated with no parent and added at position 0, so this extra
           // explanation and its own audio card come before the container's existing children.
           LayoutInflater inflater =getActivity().getLayoutInflater();
           View toAddView = inflater.inflate(R.layout.card_parts, null);
           cardcontanier.addView(toAddView,0);
           CardView tempCard=toAddView.findViewById(R.id.cardparts_cardview);
           // The inner card has a clip separate from card3 of the same layout; tapping one and
           // then the other replaces the first clip, because playAudio holds only one player.
           tempCard.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("nun_idgham_audio1");
               }
           });
           TextView temptextview=toAddView.findViewById(R.id.card_parts_textview);
           TextView temptextview_arabic=toAddView.findViewById(R.id.card_parts_arabic_textview);
           // Each loadTypeface call reads the font file again, so this block builds five Typeface
           // objects from two font files.
           example1.setTypeface(loadTypeface("PDMS.ttf"));
           temptextview_arabic.setTypeface(loadTypeface("PDMS.ttf"));
           header1.setTypeface(loadTypeface("Roboto_Light.ttf"));
           description1.setTypeface(loadTypeface("Roboto_Light.ttf"));
           temptextview.setTypeface(loadTypeface("Roboto_Light.ttf"));
           header1.setText(getResources().getString(R.string.nun_sakin_idgham_header));
           description1.setText(Html.fromHtml(getResources().getString(R.string.nun_sakin_idgham_detail)));
           example1.setText(getResources().getString(R.string.nun_sakin_idgham_arabic1));
           temptextview.setText(Html.fromHtml(getResources().getString(R.string.nun_sakin_idgham_detail1)));
           temptextview_arabic.setText(getResources().getString(R.string.nun_sakin_idgham_arabic2));



           // The third and fourth cards follow the same pattern, but their descriptions are set as
           // plain text, without Html parsing.
           RelativeLayout tempLayout1=view.findViewById(R.id.fbd10_card_layout1);
           CardView audio2=tempLayout1.findViewById(R.id.card3);
           audio2.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("nun_iqlaab_audio");
               }
           });
           TextView header2=tempLayout1.findViewById(R.id.headertextview);
           TextView description2=tempLayout1.findViewById(R.id.description_text);
           TextView example2=tempLayout1.findViewById(R.id.lasttextview);
           example2.setTypeface(loadTypeface("PDMS.ttf"));
           header2.setTypeface(loadTypeface("Roboto_Light.ttf"));
           description2.setTypeface(loadTypeface("Roboto_Light.ttf"));
           header2.setText(getResources().getString(R.string.nun_sakin_iqlaab_header));
           description2.setText(getResources().getString(R.string.nun_sakin_iqlaab_detail));
           example2.setText(getResources().getString(R.string.nun_sakin_iqlaab_arabic));


           RelativeLayout tempLayout2=view.findViewById(R.id.fbd10_card_layout2);
           CardView audio3=tempLayout2.findViewById(R.id.card3);
           audio3.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("nun_ikhfa_audio");
               }
           });
           TextView header3=tempLayout2.findViewById(R.id.headertextview);
           TextView description3=tempLayout2.findViewById(R.id.description_text);
           TextView example3=tempLayout2.findViewById(R.id.lasttextview);
           example3.setTypeface(loadTypeface("PDMS.ttf"));
           header3.setTypeface(loadTypeface("Roboto_Light.ttf"));
           description3.setTypeface(loadTypeface("Roboto_Light.ttf"));
           header3.setText(getResources().getString(R.string.nun_sakin_ikhfa_header));
           description3.setText(getResources().getString(R.string.nun_sakin_ikhfa_detail));
           example3.setText(getResources().getString(R.string.nun_sakin_ikhfa_arabic));

       }
       // Fills the same three containers that index 14 uses for its first, third and fourth cards,
       // all with meem texts and clips.
       if(pos==15){
           RelativeLayout tempLayout3=view.findViewById(R.id.fbd10_card_layout);
           TextView header4=tempLayout3.findViewById(R.id.headertextview);
           CardView audio4=tempLayout3.findViewById(R.id.card3);
           audio4.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("meem_audio1");
               }
           });
           TextView description4=tempLayout3.findViewById(R.id.description_text);
           TextView example4=tempLayout3.findViewById(R.id.lasttextview);
           example4.setTypeface(loadTypeface("PDMS.ttf"));
           header4.setTypeface(loadTypeface("Roboto_Light.ttf"));
           description4.setTypeface(loadTypeface("Roboto_Light.ttf"));
           header4.setText(getResources().getString(R.string.meem_sakin_Idghame_shafwi_header));
           description4.setText(getResources().getString(R.string.meem_sakin_Idghame_shafwi_detail));
           example4.setText(getResources().getString(R.string.meem_sakin_Idghame_shafwi_arabic));


           RelativeLayout tempLayout4=view.findViewById(R.id.fbd10_card_layout1);
           CardView audio5=tempLayout4.findViewById(R.id.card3);
           audio5.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("meem_audio2");
               }
           });
           TextView header5=tempLayout4.findViewById(R.id.headertextview);
           TextView description5=tempLayout4.findViewById(R.id.description_text);
           TextView example5=tempLayout4.findViewById(R.id.lasttextview);
           example5.setTypeface(loadTypeface("PDMS.ttf"));
           header5.setTypeface(loadTypeface("Roboto_Light.ttf"));
           description5.setTypeface(loadTypeface("Roboto_Light.ttf"));
           header5.setText(getResources().getString(R.string.meem_sakin_Ikhfa_shafwi_header));
           description5.setText(getResources().getString(R.string.meem_sakin_Ikhfa_shafwi_detail));
           example5.setText(getResources().getString(R.string.meem_sakin_Ikhfa_shafwi_arabic));

           RelativeLayout tempLayout5=view.findViewById(R.id.fbd10_card_layout2);
           CardView audio6=tempLayout5.findViewById(R.id.card3);
           audio6.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   playAudio("meem_audio3");
               }
           });
           TextView header6=tempLayout5.findViewById(R.id.headertextview);
           TextView description6=tempLayout5.findViewById(R.id.description_text);
           TextView example6=tempLayout5.findViewById(R.id.lasttextview);
           example6.setTypeface(loadTypeface("PDMS.ttf"));
           header6.setTypeface(loadTypeface("Roboto_Light.ttf"));
           description6.setTypeface(loadTypeface("Roboto_Light.ttf"));
           header6.setText(getResources().getString(R.string.meem_sakin_Izhar_shafwi_header));
           description6.setText(getResources().getString(R.string.meem_sakin_Izhar_shafwi_detial));
           example6.setText(getResources().getString(R.string.meem_sakin_Izhar_shafwi_arabic));
       }

       // Returned for every index; an index with neither block gets the layout with no text set
       // here.
       return view;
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
     * Keeps at most one player, so a second tap restarts rather than overlaps. The resource id is
     * looked up by name in res/raw, so file_name must match an existing raw file, or nothing plays.
     */
    private void playAudio(String file_name){
        // The id is looked up before the old player is released; for an unknown name getIdentifier
        // gives 0, so the old clip still stops but nothing new starts.
        int res=getResources().getIdentifier(file_name,"raw",getContext().getPackageName());
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if(res!=0)
            mediaPlayer=MediaPlayer.create(getContext(),res);
        if(mediaPlayer!=null)
            mediaPlayer.start();
    }
    /**
     * Builds a fresh Typeface from the assets folder on each call; fontname is a path relative to
     * assets.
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
        // Stops audio when the host leaves the foreground; nulling the field makes the next tap
        // create a new player.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }

        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Neighbouring pager pages stay alive, so audio is stopped as soon as this page is flagged
        // as not visible.
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            if(mediaPlayer!=null){
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }
    }
    private void listenForCalls(){
        // Ringing and off-hook pause a clip that is playing and set resumeAfterCall; idle restarts
        // it once and clears the flag. Without a player, or with a clip that is not playing, the
        // state change does nothing.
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
