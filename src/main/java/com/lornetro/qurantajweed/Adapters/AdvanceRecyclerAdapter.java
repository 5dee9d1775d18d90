/*
 * Shows a list of advanced lesson titles as cards. Each card stays locked until a matching quiz
 * result exists in a JSON file in the app's internal storage. On each bind, onBindViewHolder sets
 * the title and font, reloads the results through loadQuizResults into the shared quizResults
 * field, and then shows or hides the lock image for that position. The click handler reads that
 * lock image's visibility. A locked card shows a toast naming the quiz to finish, and an unlocked
 * one passes view, position and title to the OnItemClickListener. ViewHolder caches the card, text
 * and lock views.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Helper.LogToast;
import com.lornetro.qurantajweed.Helper.ResultQuizModelData;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Items are looked up by adapter position, so the order of titles must match the fixed position
 * numbers that onBindViewHolder uses for locking and for the toast text.
 */
public class AdvanceRecyclerAdapter extends RecyclerView.Adapter<AdvanceRecyclerAdapter.ViewHolder> {

    // variable array to hold the data of strings as dataset
    private final String[] titles;
    //variable of onclick listener
    private final OnItemClickListener clickListener;
    /**
     * Application object cast in the constructor; it supplies the typeface applied to each title
     * on bind.
     */
    GlobalClass globalClass;
    //arraylist of quiz results used to lock or unlock the items
    private ArrayList<ResultQuizModelData> quizResults;
    private final Context context;

    public AdvanceRecyclerAdapter(Context hContext,String[] dataset ,OnItemClickListener listener ){
        titles=dataset;
        clickListener=listener;
        this.context=hContext;
        // The application object must be a GlobalClass, otherwise this cast throws
        // ClassCastException when the adapter is built.
        globalClass=(GlobalClass) this.context.getApplicationContext();

    }

    //return  holder object when new views are created
    @Override
    public AdvanceRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater hlayoutInflater = LayoutInflater.from(parent.getContext());
        // Both layouts must contain the card, text and lock image ids that
        // ViewHolder looks up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Lollipop (API 21) and newer get their own item layout, while older versions fall
            // through to item_recycler_advance.
            view = hlayoutInflater.inflate(
                    R.layout.item_recycler_advance_lollipop,parent,
                    false);
            return new AdvanceRecyclerAdapter.ViewHolder(view);

        }
        else{
            view = hlayoutInflater.inflate(
                    R.layout.item_recycler_advance,parent,
                    false);
            return new AdvanceRecyclerAdapter.ViewHolder(view);

        }

    }


    //replaces the content of a view
    @Override
    public void onBindViewHolder(AdvanceRecyclerAdapter.ViewHolder holder, final int position) {

        holder.hTextView.setTypeface(globalClass.hRobotoLight); //set font of the text view
        holder.hTextView.setText(titles[position]); //set text to text view from dataset
        //handle the clicks
        holder.hCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The lookup starts from the clicked card, so the lock image must sit inside the
                // card view. Its visibility, set at the end of onBindViewHolder, is the only lock
                // state checked here; no quiz data is read on click.
                if(view.findViewById(R.id.advance_item_locked_imageview).getVisibility() == View.VISIBLE){
                    String hToastMessage ="Please Complete The Kamal Quiz In Basic Lessons First";
                    // Integer resource handed to LogToast together with the message and the
                    // context.
                    int hDuration= context.getResources().getInteger(R.integer.toast_offset);

                    // These are the same positions that can be locked below. The word Kamal in the
                    // base message is replaced with the quoted lesson title, so position 4 gives:
                    // Please Complete The "<throat letters title>" Quiz In Basic Lessons First.
                    // Positions not listed are never locked, so they never reach this toast.
                    switch (position){
                        case 1 :
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_arabic_apphabets)+"\"");
                            break;
                        case 2:
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_pronounciation_of_letters)+"\"");
                            break;
                        case 4 :
                            hToastMessage=hToastMessage
                                    .replace("Kamal","\""+context.getString(R.string.b_throat_letters)+"\"");
                            break;
                        case 5 :
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_bold_sound_letters)+"\"");
                            break;
                        case 7:
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_qalqalah)+"\"");
                            break;
                        case 8:
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_leen_letters)+"\"");
                            break;
                        case 9:
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_movements)+"\"");
                            break;
                        case 10:
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_tanween)+"\"");
                            break;
                        case 11:
                            hToastMessage=hToastMessage.replace("Kamal", "\""+context.getString(R.string.b_jazm)+"\"");
                            break;
                        case 12:
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_shadd)+"\"");
                            break;
                        case 13:
                            hToastMessage=hToastMessage.replace("Kamal","\""+context.getString(R.string.b_maddah_letters)+"\"");
                            break;
                    }
                    // Shown instead of forwarding the click, so a locked card never reaches the
                    // listener.
                    LogToast.showShortToast(hToastMessage,hDuration, context);
                }
                else {
                    // Unlocked cards forward the clicked card view with the position and title
                    // captured when this holder was bound.
                    clickListener.onClick(view, position, titles[position]);
                }
            }
        });


        //load the quiz results data from internal storage

        try {

            // The file is read and parsed again on every bind, so a quiz result saved later takes
            // effect the next time an item is rebound. If opening or parsing fails before the list
            // is rebuilt, quizResults keeps whatever an earlier bind loaded, or null if none. A
            // failure part way through the array leaves a partly filled list.
            loadQuizResults();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

       // Set visibility of the lock icon: locked until the matching quiz has a result
        switch (position) {
            // Each case unlocks one position when any loaded result carries its quiz identifier.
            // Position 1 needs quiz 2, 2 needs 4, 4 needs 7, 5 needs 6, 7 needs 17, 8 needs 13, 9
            // needs 8, 10 needs 10, 11 needs 9, 12 needs 15 and 13 needs 12. For example, the
            // array [{"quiz_identifier":2,"first_run":false}] unlocks only position 1. The
            // first_run flag plays no part in this choice.
            case 1:

                boolean alphabetsLocked = true;
                if(quizResults!=null)
                    for(int i = 0 ; i < quizResults.size(); i++){

                        // The loop does not stop at a match, so duplicate identifiers give the
                        // same outcome. When quizResults is null the loop is skipped and the card
                        // stays locked.
                        if(quizResults.get(i).gethQuizIdentifier() == 2) {

                            alphabetsLocked = false;
                    }
                }
                // The image is set in both branches on every bind because holders are recycled and
                // may arrive with the previous item's visibility.
                if (alphabetsLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;
            case 2:
                boolean pronunciationLocked = true;
                if(quizResults!=null)
                for(int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 4) {
                        pronunciationLocked = false;
                    }
                }
                if (pronunciationLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;
            case 4:
                boolean throatLocked = true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 7) {
                        throatLocked = false;
                    }
                }
                if (throatLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;

            case 5:
                boolean boldLocked = true;
                if(quizResults!=null)
                for(int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 6) {
                        boldLocked = false;
                    }
                }
                if (boldLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;
            case 7:
                boolean qalqalahLocked = true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 17) {
                        qalqalahLocked = false;
                    }
                }
                if (qalqalahLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;
            case 8:
                boolean leenLocked = true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 13) {
                        leenLocked = false;
                    }
                }
                if (leenLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;

            case 9:
               boolean movementsLocked = true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() ==8) {
                        movementsLocked = false;
                    }
                }
                if (movementsLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;

            case 10:
               boolean tanweenLocked = true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 10) {
                        tanweenLocked = false;
                    }
                }
                if (tanweenLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;

            case 11:
               boolean jazmLocked=true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 9) {
                        jazmLocked = false;
                    }
                }
                if (jazmLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;
            case 12:
                boolean shaddLocked=true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 15) {
                        shaddLocked = false;
                    }
                }
                if (shaddLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;
            case 13:
               boolean maddLocked=true;
                if(quizResults!=null)

                for( int i = 0 ; i < quizResults.size(); i++){
                    if(quizResults.get(i).gethQuizIdentifier() == 12) {
                        maddLocked = false;
                    }
                }
                if (maddLocked == true) {
                    holder.hImageView.setVisibility(ImageView.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(ImageView.GONE);
                }
                break;
            // Positions 0, 3, 6 and any above 13 are never locked, so their clicks always reach
            // the listener.
            default:
                holder.hImageView.setVisibility(ImageView.GONE);
        }
    }



    //load the quiz results from saved files
    private void loadQuizResults() throws IOException, JSONException {
        // This text is what JSONArray parses only when no stream was obtained.
        String quizResultJSON = "json";
        // openFileInput reads from the app's private internal storage. When the file is absent it
        // throws FileNotFoundException, an IOException that onBindViewHolder catches.
        InputStream inputStream = context.openFileInput("hFile.txt");
        if ( inputStream != null ) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();

            // readLine strips line terminators, so the lines are joined with no separator; JSON
            // needs none between tokens.
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString);
            }

            inputStream.close();
            quizResultJSON = stringBuilder.toString();
        }

        // The text must be a JSON array of objects, each with an int quiz_identifier and a boolean
        // first_run. getInt and getBoolean throw JSONException when a key is missing or cannot be
        // converted. The list is replaced rather than appended to, so entries do not pile up
        // across binds.
        JSONArray jsonArray = new JSONArray(quizResultJSON);
        quizResults =new ArrayList<>();
        for(int i = 0; i < jsonArray.length(); i++){

            quizResults.add(new ResultQuizModelData(jsonArray.getJSONObject(i).getInt("quiz_identifier"),
                    jsonArray.getJSONObject(i).getBoolean("first_run")));
        }

    }


    //return the size of the dataset
    @Override
    public int getItemCount() {
        // The count comes from titles alone; a titles array shorter than 14 entries never reaches
        // the higher lock cases.
        return titles.length;
    }

    //view holder class to show data
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hCardView;
        public final TextView hTextView;
        public final ImageView hImageView;

        /**
         * Lookups happen once per holder so later binds reuse these references; each id must exist
         * in whichever layout was inflated.
         */
        public ViewHolder(View v) {
            super(v);
            //locate the views
            hCardView=v.findViewById(R.id.advance_item_recycler_card);
            hTextView=v.findViewById(R.id.advance_item_recycler_text);
            hImageView =v.findViewById(R.id.advance_item_locked_imageview);


        }
    }
}
