/*
 * Lists the songs held in the radio music handler's static list. When a song is tapped, it returns
 * that song's position as a result and closes. onCreate publishes this screen through static
 * fields of other classes, binds the list through a SimpleAdapter, and wires the row and
 * back-arrow listeners. onResume reapplies the full-screen flags. Both the back arrow and the
 * system back key go through onBackPressed, so either way the same service flag is set before the
 * screen closes.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

/**
 * Shows the songs of the playlist and returns the chosen song index
 * to the visualizer screen.
 */
public class PlayListActivity extends ListActivity implements IBaseActivity {


    /**
     * Private preferences file opened in onCreate; only the row-click handler writes to it,
     * through editor2.
     */
    SharedPreferences settingsreal2;//named different to avoid mistakes
    SharedPreferences.Editor editor2;

    ImageView ivBack;
    TextView tvPlayist;

    /**
     * This is necessary because of the extension of ListActivity
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through a static field of the main menu screen before any layout
        // work.
        MainMenuActivity.g_BaseActivity = this;

        settingsreal2= getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE);
        editor2 =settingsreal2.edit();

        SettingsHandlerMM.currentActivity = 7;

        setContentView(R.layout.playlist);

        ArrayList<Map<String, String>> songsListData = new ArrayList<Map<String, String>>();

        // Songs are copied only when both the handler instance and the static song list exist.
        // Otherwise the adapter gets an empty list and the screen shows no rows.
        if(MainMenuActivity.musicHandlerRadio!=null)
        {
            if(MusicHandlerRadio.songsList!=null) {
                songsListData.addAll(MusicHandlerRadio.songsList);
            }
        }


        // Each song map must hold the keys songTitle and songArtist. Their values are shown in the
        // songTitle and songArtist text views of a row, in that order.
        ListAdapter adapter = new SimpleAdapter(this, songsListData,
                R.layout.playlist_item,new String[] {"songTitle", "songArtist"}, new int[] {
                R.id.songTitle, R.id.songArtist });

        setListAdapter(adapter);

        // selecting single ListView item
        ListView lv = getListView();

        // listening to single listitem click
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position is used directly as the song index. It lines up with songsList
            // because the list was copied whole and in order, with no filtering.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getting listitem index
                int songIndex = position;
                // Starting new intent
                Intent in = new Intent(PlayListActivity.this, GLActivity.class);

                in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // Sending songIndex back to GLActivity
                in.putExtra("songIndex", songIndex);
                // The intent is only handed back as result data with code 999 to the screen that
                // started this one; it is not started here.
                setResult(999, in);

                // Clears the pause flag and marks a new file on the visualizer's static fields
                // before this screen closes.
                GLActivity.pressedPause = false;
                GLActivity.newFile = true;


                // apply writes asynchronously, so finish does not wait for the preference to reach
                // disk.
                editor2.putBoolean("radio_chosen_in_the_hood",false);
                editor2.apply();
                // Closing PlayListView

                finish();
            }
        });

        ivBack = findViewById(R.id.ivBack);
        tvPlayist = findViewById(R.id.tvPlayist);

        tvPlayist.setText(R.string.btnPlaylist);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routes the back arrow through onBackPressed so it sets the same service flag as
                // the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars and lays content out beneath them. IMMERSIVE_STICKY
        // lets a swipe show the bars briefly before they hide again.
        int uiOptions = (
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Applied in onResume rather than onCreate so full-screen mode is restored every time the
        // screen returns to the front.
        decorView.setSystemUiVisibility( uiOptions );
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {

        // Set before super.onBackPressed, which finishes the activity.
        MyService.activityChanging = true;
        super.onBackPressed();
    }


    @Override
    public Context getContext() {
        // Satisfies IBaseActivity by exposing the activity itself as the context.
        return this;
    }
}
