/*
 * Builds one of three two-section lesson pages, choosing the content by the page index that
 * newInstance stores and onCreate reads: 16, 17, or any other value. Each section is a reusable
 * layout with a header, description, Arabic line and a main card, plus a container into which
 * setupPage inflates extra card rows through addCardPart. Tapping any card passes a clip name to
 * playAudio, which keeps at most one MediaPlayer in a field. That player is shared with the
 * lifecycle callbacks, which release it on pause, on destroy and when the fragment is hidden. It
 * is also shared with the call-state listener registered in onCreate, which pauses the clip for a
 * call and resumes it afterwards.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

public class DetailFragment11 extends Fragment {
    /**
     * Read from the "param1" argument in onCreate and used only to pick a branch in setupPage; it
     * stays 0 when no arguments were set, which falls into the final else branch.
     */
    private int pageIndex;
    private OnFragmentInteractionListener listener;
    private MediaPlayer mediaPlayer;
    /**
     * Kept in a field so onDestroy can pass the same instance back with LISTEN_NONE; a new
     * listener object would not unregister the one registered in onCreate.
     */
    private PhoneStateListener startPhoneListener;
    /**
     * Set only when the call listener pauses a clip that was playing, so a return to idle restarts
     * a clip only if a call interrupted it; a clip that had already finished is not playing, so it
     * is never flagged and stays stopped.
     */
    private boolean pausedByCall = false;

    /**
     * The framework recreates fragments through this public no-argument constructor and restores
     * the arguments Bundle, which is why the page index travels in arguments rather than through a
     * constructor parameter.
     */
    public DetailFragment11() {
    }

    /**
     * The "param1" key must match the key onCreate reads; an index other than 16 or 17 still
     * produces a page, the one from the final else branch.
     */
    public static DetailFragment11 newInstance(int param1) {
        DetailFragment11 fragment = new DetailFragment11();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            pageIndex = getArguments().getInt("param1");
        }
        // Registered here, after onAttach has supplied a context, and removed in onDestroy, so the
        // listener lives exactly as long as the fragment instance and not just its view.
        registerPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment11, container, false);
        // setupPage fills the freshly inflated views and returns the same root, so all text, fonts
        // and click handlers are in place before the view is shown.
        v = setupPage(v, pageIndex);
        return v;
    }

    /**
     * Inflated with a null parent, so the row's root layout attributes from XML are not applied,
     * and addView then gives it default layout params. The row is inserted at index, shifting any
     * child already at or after that position down by one. It relies on getActivity(), so it must
     * only run while the fragment is attached.
     */
    private View addCardPart(LinearLayout targetLayout, int index) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.card_parts, null);
        targetLayout.addView(view, index);
        return view;
    }


    /**
     * Both sections share the same inner ids, so every lookup below is scoped to its section's
     * RelativeLayout or to the row view; searching from the root view would return the first match
     * and wire the wrong section.
     */
    private View setupPage(View view, int pageIndex) {
        // Page 16: the first section gets four rows and plays raa_thkfm_audio1 to audio5; the
        // second gets three rows and plays raa_tarqeeq_audio1 to audio4. In each section the main
        // card plays clip 1 and the rows play the following numbers from top to bottom.
        if (pageIndex == 16) {
            /**
             * ra
             * */

            RelativeLayout rl = view.findViewById(R.id.fbd11_card_resuable_layout1);
            LinearLayout cardLayout = rl.findViewById(R.id.card_resuable_container);
            // Inserting at 0, 1, 2 and 3 in that order appends each row after the previous one, so
            // part1 is on top and part4 at the bottom.
            View part1 = addCardPart(cardLayout, 0);
            View part2 = addCardPart(cardLayout, 1);
            View part3 = addCardPart(cardLayout, 2);
            View part4 = addCardPart(cardLayout, 3);

            TextView headerText = rl.findViewById(R.id.headertextview);
            TextView descriptionText = rl.findViewById(R.id.description_text);
            TextView lastTextView = rl.findViewById(R.id.lasttextview);

            // card3 is looked up inside rl, so it is this section's own main card; it plays the
            // first clip of the section.
            CardView cardView = rl.findViewById(R.id.card3);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio1");
                }
            });

            // Each row comes from the same card_parts layout, so its views are looked up inside
            // that row's view to keep the rows apart.
            TextView part1Text = part1.findViewById(R.id.card_parts_textview);
            TextView part1Arabic = part1.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView1 = part1.findViewById(R.id.cardparts_cardview);
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio2");
                }
            });

            TextView part2Text = part2.findViewById(R.id.card_parts_textview);
            TextView part2Arabic = part2.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView2 = part2.findViewById(R.id.cardparts_cardview);
            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio3");
                }
            });

            TextView part3Text = part3.findViewById(R.id.card_parts_textview);
            TextView part3Arabic = part3.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView3 = part3.findViewById(R.id.cardparts_cardview);
            cardView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio4");
                }
            });

            TextView part4Text = part4.findViewById(R.id.card_parts_textview);
            TextView part4Arabic = part4.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView4 = part4.findViewById(R.id.cardparts_cardview);
            cardView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio5");
                }
            });


            /**
             *set fonts
             */

            headerText.setTypeface(loadTypeface("Roboto_Light.ttf"));
            // Roboto_Light goes on the English header, description and row texts, and PDMS on the
            // Arabic line and every Arabic row text; both names are paths relative to the assets
            // folder.
            descriptionText.setTypeface(loadTypeface("Roboto_Light.ttf"));
            lastTextView.setTypeface(loadTypeface("PDMS.ttf"));
            part1Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part1Arabic.setTypeface(loadTypeface("PDMS.ttf"));
            part2Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part2Arabic.setTypeface(loadTypeface("PDMS.ttf"));
            part3Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part3Arabic.setTypeface(loadTypeface("PDMS.ttf"));
            part4Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part4Arabic.setTypeface(loadTypeface("PDMS.ttf"));

            /**
             * Setting text
             */
            headerText.setText(R.string.raa_tafkheem_header);
            // Text comes from string resources, so the wording can change without touching this
            // code, but the resource names must stay in step with the rows created above.
            descriptionText.setText(R.string.raa_tafkheem_description);
            lastTextView.setText(R.string.raa_tafkheem_arabic);
            part1Text.setText(R.string.raa_tafkheem_part1);
            part1Arabic.setText(R.string.raa_tafkheem_arabic1);
            part2Text.setText(R.string.raa_tafkheem_part2);
            part2Arabic.setText(R.string.raa_tafkheem_arabic2);
            part3Text.setText(R.string.raa_tafkheem_part3);
            part3Arabic.setText(R.string.raa_tafkheem_arabic3);
            part4Text.setText(R.string.raa_tafkheem_part4);
            part4Arabic.setText(R.string.raa_tafkheem_arabic4);


            // Second section of page 16: the same construction with three rows, inserted at 0, 1
            // and 2 so they appear in order.
            RelativeLayout rl1 = view.findViewById(R.id.fbd11_card_resuable_layout2);
            LinearLayout cardLayout1 = rl1.findViewById(R.id.card_resuable_container);
            View part1_2 = addCardPart(cardLayout1, 0);
            View part2_2 = addCardPart(cardLayout1, 1);
            View part3_2 = addCardPart(cardLayout1, 2);

            TextView headerText1 = rl1.findViewById(R.id.headertextview);
            TextView descriptionText1 = rl1.findViewById(R.id.description_text);
            TextView lastTextView1 = rl1.findViewById(R.id.lasttextview);

            // Tapping plays raa_tarqeeq_audio1, and the three rows below play audio2 to audio4.
            CardView cardView3_1 = rl1.findViewById(R.id.card3);
            cardView3_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio1");
                }
            });

            TextView part1Text_2 = part1_2.findViewById(R.id.card_parts_textview);
            TextView part1Arabic_2 = part1_2.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView1_2 = part1_2.findViewById(R.id.cardparts_cardview);
            cardView1_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio2");
                }
            });

            TextView part2Text_2 = part2_2.findViewById(R.id.card_parts_textview);
            TextView part2Arabic_2 = part2_2.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView2_2 = part2_2.findViewById(R.id.cardparts_cardview);
            cardView2_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio3");
                }
            });

            TextView part3Text_2 = part3_2.findViewById(R.id.card_parts_textview);
            TextView part3Arabic_2 = part3_2.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView3_2 = part3_2.findViewById(R.id.cardparts_cardview);
            cardView3_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio4");
                }
            });




            headerText1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionText1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            lastTextView1.setTypeface(loadTypeface("PDMS.ttf"));
            part1Text_2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part1Arabic_2.setTypeface(loadTypeface("PDMS.ttf"));
            part2Text_2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part2Arabic_2.setTypeface(loadTypeface("PDMS.ttf"));
            part3Text_2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part3Arabic_2.setTypeface(loadTypeface("PDMS.ttf"));

            headerText1.setText(R.string.raa_tareeq_header);
            descriptionText1.setText(R.string.raa_tareeq_detail);
            lastTextView1.setText(R.string.raa_tareeq_arabic);
            part1Text_2.setText(R.string.raa_tareeq_part1);
            part1Arabic_2.setText(R.string.raa_tareeq_arabic1);
            part2Text_2.setText(R.string.raa_tareeq_part2);
            part2Arabic_2.setText(R.string.raa_tareeq_arabic2);
            part3Text_2.setText(R.string.raa_tareeq_part3);
            part3Arabic_2.setText(R.string.raa_tareeq_arabic3);
        } else if (pageIndex == 17) {
            /**
             * Laam
             */
            RelativeLayout rl = view.findViewById(R.id.fbd11_card_resuable_layout1);
            // Page 17: the first section has two rows, with its main card playing laam_audio1 and
            // the rows audio2 and audio3. The second section has one row and continues the
            // numbering with audio4 and audio5.
            TextView headerText = rl.findViewById(R.id.headertextview);
            TextView descriptionText = rl.findViewById(R.id.description_text);
            TextView lastTextView = rl.findViewById(R.id.lasttextview);

            CardView cardView = rl.findViewById(R.id.card3);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio1");
                }
            });
            headerText.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionText.setTypeface(loadTypeface("Roboto_Light.ttf"));
            lastTextView.setTypeface(loadTypeface("PDMS.ttf"));

            headerText.setText(R.string.laam_takhfeem_header);
            descriptionText.setText(R.string.laam_takhfeem_detail);
            lastTextView.setText(R.string.laam_takhfeem_arabic);

            // The rows are added after the section's own texts are set; the order does not matter
            // because the rows are separate views inside the container.
            LinearLayout cardLayout1 = rl.findViewById(R.id.card_resuable_container);
            View part1 = addCardPart(cardLayout1, 0);
            View part2 = addCardPart(cardLayout1, 1);

            TextView part1Text = part1.findViewById(R.id.card_parts_textview);
            TextView part1Arabic = part1.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView1 = part1.findViewById(R.id.cardparts_cardview);
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio2");
                }
            });

            TextView part2Text = part2.findViewById(R.id.card_parts_textview);
            TextView part2Arabic = part2.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView2 = part2.findViewById(R.id.cardparts_cardview);
            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio3");
                }
            });


            part1Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part1Arabic.setTypeface(loadTypeface("PDMS.ttf"));
            part2Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part2Arabic.setTypeface(loadTypeface("PDMS.ttf"));

            part1Text.setText(R.string.laam_takhfeem_part1);
            part1Arabic.setText(R.string.laam_takhfeem_arabic1);
            part2Text.setText(R.string.laam_takhfeem_part2);
            part2Arabic.setText(R.string.laam_takhfeem_arabic2);


            // The second section of page 17 is built the same way, but its container gets only a
            // single row.
            RelativeLayout rl1 = view.findViewById(R.id.fbd11_card_resuable_layout2);
            TextView headerText1 = rl1.findViewById(R.id.headertextview);
            TextView descriptionText1 = rl1.findViewById(R.id.description_text);
            TextView lastTextView1 = rl1.findViewById(R.id.lasttextview);

            CardView cardView1_3 = rl1.findViewById(R.id.card3);
            cardView1_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio4");
                }
            });
            headerText1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            lastTextView1.setTypeface(loadTypeface("PDMS.ttf"));
            descriptionText1.setTypeface(loadTypeface("Roboto_Light.ttf"));


            headerText1.setText(R.string.laam_tarqeeq_header);
            descriptionText1.setText(R.string.laam_tarqeeq_detial);
            lastTextView1.setText(R.string.laam_tarqeeq_arabic);

            // One row at index 0: laam_audio5 is the last clip on this page.
            LinearLayout cardLayout = rl1.findViewById(R.id.card_resuable_container);
            View part1_2 = addCardPart(cardLayout, 0);

            TextView part1Text_2 = part1_2.findViewById(R.id.card_parts_textview);
            TextView part1Arabic_2 = part1_2.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView1_2 = part1_2.findViewById(R.id.cardparts_cardview);
            cardView1_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio5");
                }
            });


            part1Text_2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part1Arabic_2.setTypeface(loadTypeface("PDMS.ttf"));

            part1Text_2.setText(R.string.laam_tarqeeq_part1);
            part1Arabic_2.setText(R.string.laam_tarqeeq_arabic1);


        } else {
            // Any index other than 16 or 17, including the default 0, builds this page. The first
            // section gets no rows, so only its main card plays anything (hamza_audio1); the
            // second section's main card plays hamza_audio3.
            RelativeLayout rl = view.findViewById(R.id.fbd11_card_resuable_layout1);
            TextView headerText = rl.findViewById(R.id.headertextview);
            TextView descriptionText = rl.findViewById(R.id.description_text);
            TextView lastTextView = rl.findViewById(R.id.lasttextview);

            CardView cardView = rl.findViewById(R.id.card3);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio1");
                }
            });
            headerText.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionText.setTypeface(loadTypeface("Roboto_Light.ttf"));
            lastTextView.setTypeface(loadTypeface("PDMS.ttf"));

            headerText.setText(R.string.hamza_tul_wasl_header);
            descriptionText.setText(R.string.hamza_tul_wasl_detail);
            lastTextView.setText(R.string.hamza_tul_wasl_arabic);


            RelativeLayout rl1 = view.findViewById(R.id.fbd11_card_resuable_layout2);
            TextView headerText1 = rl1.findViewById(R.id.headertextview);
            TextView descriptionText1 = rl1.findViewById(R.id.description_text);
            TextView lastTextView1 = rl1.findViewById(R.id.lasttextview);

            CardView cardView2 = rl1.findViewById(R.id.card3);
            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio3");
                }
            });
            headerText1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionText1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            lastTextView1.setTypeface(loadTypeface("PDMS.ttf"));

            headerText1.setText(R.string.hamza_tul_qat_header);
            descriptionText1.setText(R.string.hamza_tul_qat_detail);
            lastTextView1.setText(R.string.hamza_tul_qat_arabic);

            // Only the second section gets rows here; the first section's container is left as the
            // layout defines it.
            LinearLayout cardLayout1 = rl1.findViewById(R.id.card_resuable_container);
            View part1 = addCardPart(cardLayout1, 0);
            // Both rows are inserted at index 0, so part2 is pushed above part1. The top row
            // therefore plays hamza_audio2 and the lower row plays hamza_audio4.
            View part2 = addCardPart(cardLayout1, 0);

            TextView part1Text = part1.findViewById(R.id.card_parts_textview);
            TextView part1Arabic = part1.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView3 = part1.findViewById(R.id.cardparts_cardview);
            cardView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio4");
                }
            });


            part1Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part1Arabic.setTypeface(loadTypeface("PDMS.ttf"));

            part1Text.setText(R.string.hamza_tul_qat_part1);
            part1Arabic.setText(R.string.hamza_tul_qat_arabic1);

            TextView part2Text = part2.findViewById(R.id.card_parts_textview);
            TextView part2Arabic = part2.findViewById(R.id.card_parts_arabic_textview);
            CardView cardView4 = part2.findViewById(R.id.cardparts_cardview);
            cardView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio2");
                }
            });

            part2Text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            part2Arabic.setTypeface(loadTypeface("PDMS.ttf"));

            part2Text.setText(R.string.hamza_tul_qat_part2);
            part2Arabic.setText(R.string.hamza_tul_qat_arabic2);
        }

        // The root passed in is returned after being filled in; no new view is created.
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment can only be attached to a host that implements
        // OnFragmentInteractionListener; any other host gets a RuntimeException while attaching.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to a host it no longer belongs to.
        listener = null;
    }

    /**
     * Releases the previous player before creating the next, so at most one clip is held. A second
     * tap on the same card restarts the clip rather than overlapping it. audioTitle must match a
     * file name in res/raw without its extension. The id is looked up by name at runtime, so a
     * renamed file is not caught at build time; it plays nothing, as does a clip that fails to load.
     */
    private void playAudio(String audioTitle) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        int id = getResources().getIdentifier(audioTitle, "raw", getContext().getPackageName());
        if (id != 0)
            mediaPlayer = MediaPlayer.create(getContext(), id);
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    /**
     * Creates the typeface from a file in the app's assets; setupPage calls it once per text view
     * rather than sharing one instance.
     */
    private Typeface loadTypeface(String typefaceName) {
        return Typeface.createFromAsset(getContext().getAssets(), typefaceName);
    }

    @Override
    public void onDestroy() {
        // The player is freed before the call listener is removed, so a late call-state event
        // finds mediaPlayer null and does nothing.
        if (mediaPlayer != null) {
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
        // Released rather than paused, so leaving the page loses the playback position and a later
        // tap starts the clip from the beginning.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to hidden matters here; becoming visible leaves the player alone, and
        // nothing starts until the user taps a card.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void registerPhoneListener() {
        // The anonymous listener reads and writes the fragment's mediaPlayer and pausedByCall
        // fields directly, so it refers to this fragment for as long as the telephony service
        // holds it.
        startPhoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // With no player every call state is ignored and pausedByCall stays as it is;
                // while a player exists, ringing or off-hook pauses a playing clip and sets the
                // flag.
                if (mediaPlayer != null) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }

                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        // Resumes only a clip this listener paused. The flag is cleared first, so
                        // a second idle event does not restart it again.
                        if (pausedByCall) {
                            if (mediaPlayer != null) {
                                pausedByCall = false;
                                mediaPlayer.start();
                            }
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        // Covers answering or placing a call while a clip plays, for example when
                        // an outgoing call starts without any ringing state.
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // If the service is unavailable, no listener is registered, and the matching null check in
        // onDestroy then skips unregistering.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(startPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
