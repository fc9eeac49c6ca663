/*
 * Hosts the radio chooser: a horizontal strip of nine genre tabs above a frame that shows one
 * genre fragment at a time. showRecyclerviewList builds the tabs and the starting fragment at
 * creation, and recyclerviewOnClick swaps the fragment when a tab is tapped; both map the indexes
 * 0 to 8 the same way. Static fields keep the selected and playing tab across activity instances,
 * so a reopened chooser starts on the same genre. While resumed, the activity listens to the
 * shared player and refreshes the current fragment's list on each state change. On back, an unpaid
 * user may first advance the first-use state queue.
 */
package lanrito.trance.vj.musicvisualizer.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.contexts.IBaseActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.radio.adapter.HorizontalTabAdapter;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class RadioFragmentActivity extends AppCompatActivity implements IBaseActivity, Player.Listener, HorizontalTabAdapter.ClickInterface {
    private SettingsHandlerMM settingshandler;
    private ArrayList<String> headersArray;
    RecyclerView rvHeadrs;
    public static int selectedFragment; //pointer currently selected fragment (for recyclerview)
    public static int viewedFragment;
    TextView tvSetText;
    ImageView ivSettingBack;
    public static int currentPlayingFragment = -1; //if radio channels is open, this pointer points to the currently selected fragment
    public static int currentlyPlayingChannel;
    /**
     * Fragment shown in frame_radio. It is replaced on every tab tap and read by
     * onPlayerStateChanged.
     */
    private RadioFragment currentRadioFragment;
    /**
     * Set true by RadioFragment.startRadio and reloaded from preferences in onResume, where a
     * missing key also yields true.
     */
    public static boolean radioChosen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_main);
        //set full screen. remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Needs the layout set just above, because it looks up rvHeadrs and commits a fragment
        // into frame_radio.
        showRecyclerviewList();

        // Registers this activity as the shared base activity for code that reads
        // MainMenuActivity.g_BaseActivity.
        MainMenuActivity.g_BaseActivity = this;
        settingshandler = new SettingsHandlerMM(this, true);
        settingshandler.valuesOnCreate();
        SettingsHandlerMM.currentActivity = 3; // we are in the radio chooser

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.settings_toolbar);

        // Zeroing the toolbar's insets and padding lets the custom settings_toolbar view span the
        // full bar width.
        Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0,0);
        parent.setPadding(0,0,0,0);

        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        tvSetText = findViewById(R.id.tvSetText);
        ivSettingBack = findViewById(R.id.ivSettingBack);
        ivSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvSetText.setText("Radio");
        // The chooser still opens without a network; the toast is only a notice.
        if(!isNetworkAvailable(this)){
            Toast.makeText(this, R.string.rnii, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when there is an active network and it reports connected. With no active network,
     * getActiveNetworkInfo gives null and this returns false.
     */
    boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    protected void onResume()
    {
        super.onResume();
        // hide the bottom controls view of android
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Listener registration pairs with onPause. If the player does not exist yet, no state
        // updates arrive until a later resume finds it.
        ExoPlayer exoPlayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (exoPlayer != null)
            exoPlayer.addListener(this);
        SharedPreferences sp = getSharedPreferences("trance5fInthahood", MODE_PRIVATE);
        radioChosen = sp.getBoolean("radio_chosen_in_the_hood", true);
    }
    protected void onPause()
    {
        super.onPause();
        ExoPlayer exoPlayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        // Removing the listener keeps a paused activity from refreshing lists on player changes.
        if (exoPlayer != null)
            exoPlayer.removeListener(this);
    }

    @Override
    public void onBackPressed()
    {
        // Set before every back navigation, paid or not.
        MyService.activityChanging = true;
        // For unpaid users the first-use sequence may advance first. Both branches then finish
        // through super.onBackPressed.
        if (!MainMenuActivity.paid)
        {
            anotherStep();
            super.onBackPressed();
        } else
            super.onBackPressed();
    }

    private void anotherStep()
    {
        // Acts only while the current first-use state is RADIO_ACTIVITY; otherwise nothing
        // changes.
        if (MainMenuActivity.currentFtueState != null && MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name()))
        {
            // Drops the head of the queue, then peeks at the next state. Example: a queue of
            // RADIO_ACTIVITY followed by X removes RADIO_ACTIVITY, stores X's name under the
            // preference key and makes X current. If the queue is now empty, nothing is written
            // and currentFtueState keeps its value.
            MainMenuActivity.FTUEStates state = MainMenuActivity.statesQueue.peek();
            MainMenuActivity.statesQueue.remove(state);
            state = MainMenuActivity.statesQueue.peek();
            String stateString = "";
            if (state != null)
            {
                stateString = state.name();
                MainMenuActivity.editor.putString("3fsdh33fff", stateString);
            }
            MainMenuActivity.editor.apply();
            if (state!= null)
                MainMenuActivity.currentFtueState = stateString;
        }
    }

    @Override
    public void recyclerviewOnClick(int position) {
        // Stored statically, so a later showRecyclerviewList reopens this tab when nothing is
        // playing.
        selectedFragment = position;
        // Positions follow the order of headersArray. Any position outside 0 to 8 leaves
        // currentRadioFragment unchanged.
        switch (position){
            case 0: {
                currentRadioFragment = new TranceFragment();
                break;
            }
            case 1: {
                currentRadioFragment = new PsyTranceFragment();
                break;
            }
            case 2: {
                currentRadioFragment = new AmbientFragment();
                break;
            }
            case 3: {
                currentRadioFragment = new HouseFragment();
                break;
            }
            case 4: {
                currentRadioFragment = new TechnoFragment();
                break;
            }
            case 5: {
                currentRadioFragment = new IndianFragment();
                break;
            }
            case 6: {
                currentRadioFragment = new TopFragment();
                break;
            }
            case 7: {
                currentRadioFragment = new RockFragment();
                break;
            }
            case 8: {
                currentRadioFragment = new EightiesFragment();
                break;
            }
        }
        replaceFragment(currentRadioFragment);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
        // Each playback state change redraws the visible genre list. The redraw is skipped until
        // the fragment has built its adapter.
        if (currentRadioFragment != null && currentRadioFragment.commonAdapter != null)
        {
            currentRadioFragment.commonAdapter.notifyDataSetChanged();
        }
    }

    public void showRecyclerviewList(){
        // imageDrawables and headersArray are parallel: index i of each describes tab i. The same
        // i also selects the fragment in the switch below and in recyclerviewOnClick, so all of
        // these must change together.
        int [] imageDrawables = { R.drawable.b20 ,R.drawable.cf51, R.drawable.psyndorasky, R.drawable.cryst1, R.drawable.album_techno, R.drawable.dreamstime_l_12353973, R.drawable.top402, R.drawable.album_rock, R.drawable.album_eighty_ninty };
        headersArray = new ArrayList<>();
        headersArray.add("Trance");
        headersArray.add("Psytrance");
        headersArray.add("Psychill");
        headersArray.add("House");
        headersArray.add("Techno");
        headersArray.add("Indian pop");
        headersArray.add("Top 40");
        headersArray.add("Rock");
        headersArray.add("80s & 90s");
        rvHeadrs = findViewById(R.id.rvHeadrs);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        rvHeadrs.setLayoutManager(layoutManager);
        // A playing channel's tab takes priority over the last tapped one. Example:
        // currentPlayingFragment -1 and selectedFragment 3 give 3, which shows HouseFragment;
        // currentPlayingFragment 7 gives RockFragment whatever was last tapped.
        int viewedFrag = (currentPlayingFragment >= 0) ? currentPlayingFragment : selectedFragment;
        switch (viewedFrag){
            case 0: {
                currentRadioFragment = new TranceFragment();
                break;
            }
            case 1: {
                currentRadioFragment = new PsyTranceFragment();
                break;
            }
            case 2: {
                currentRadioFragment = new AmbientFragment();
                break;
            }
            case 3: {
                currentRadioFragment = new HouseFragment();
                break;
            }
            case 4: {
                currentRadioFragment = new TechnoFragment();
                break;
            }
            case 5: {
                currentRadioFragment = new IndianFragment();
                break;
            }
            case 6: {
                currentRadioFragment = new TopFragment();
                break;
            }
            case 7: {
                currentRadioFragment = new RockFragment();
                break;
            }
            case 8: {
                currentRadioFragment = new EightiesFragment();
                break;
            }
        }
        addFragment(currentRadioFragment);
        HorizontalTabAdapter radioHeadersAdapter
                = new HorizontalTabAdapter(this, this ,headersArray, imageDrawables, viewedFrag);
        rvHeadrs.setAdapter(radioHeadersAdapter);
    }

    public void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the frame held. commit only schedules the change on
        // the main thread, so it is not applied when this method returns.
        fragmentTransaction.replace(R.id.frame_radio, fragment);
        fragmentTransaction.commit();
    }


    /**
     * Same transaction as addFragment; this one is used for tab taps.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_radio, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public Context getContext() {
        // IBaseActivity callers receive the activity itself as their context.
        return this;
    }

}
