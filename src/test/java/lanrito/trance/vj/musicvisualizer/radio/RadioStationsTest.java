/*
 * End-to-end radio tests. A RadioStationServer is started for each test, and its host is published
 * in the system property radio.stations.host, which tearDown restores. AudioTestRig starts the
 * visualizer (GLActivity), and the tests open RadioFragmentActivity from its radio button. They
 * tap genre headers and station tiles in the RecyclerViews, then wait until ExoPlayerHandler plays
 * and the song title and artist views name the expected station. They also check the saved
 * channel, the media session metadata, media-button keys, the RadioActivity switches and the
 * tutorial step that follows.
 */
package lanrito.trance.vj.musicvisualizer.radio;

import static lanrito.trance.vj.musicvisualizer.audio.AudioTestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.AudioTestRig;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity.FTUEStates;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.contexts.RadioActivity;
import lanrito.trance.vj.musicvisualizer.stubs.RadioStationServer;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

@RunWith(RobolectricTestRunner.class)
public class RadioStationsTest {
    private RadioStationServer stations;
    private AudioTestRig rig;
    private GLActivity gl;
    /**
     * The property is read when the test instance is built, before setUp overrides it, so tearDown
     * can put the earlier value back.
     */
    private final String stationsHost = System.getProperty("radio.stations.host");

    @Before
    public void setUp() throws Exception {
        stations = new RadioStationServer(0);
        System.setProperty("radio.stations.host", stations.host());
        rig = new AudioTestRig();
    }

    @After
    public void tearDown() throws Exception {
        // The rig and then the server are closed, in the reverse order of their creation.
        rig.close();
        stations.close();
        System.setProperty("radio.stations.host", stationsHost);
    }

    private RadioFragmentActivity openChooser() {
        // The chooser is built from the exact intent the radio button started, so it gets the
        // extras GLActivity sent.
        gl.findViewById(R.id.imageButtonRadio).performClick();
        return Robolectric.buildActivity(RadioFragmentActivity.class, shadowOf(gl).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView laidOut(RadioFragmentActivity chooser, int id) {
        // Idling first applies pending adapter updates. Measure and a 1000 by 1000 layout then
        // make the RecyclerView create view holders; without them,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = chooser.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv;
    }

    private static void tap(RadioFragmentActivity chooser, int list, int position) {
        laidOut(chooser, list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int tileIcon(RadioFragmentActivity chooser, int position) {
        ImageView play = laidOut(chooser, R.id.rvSongsList).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivPlay);
        // getCreatedFromResId returns the resource id the play icon was loaded from, so the tests
        // can compare it with R.drawable ids.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private static String header(RadioFragmentActivity chooser) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) chooser.findViewById(R.id.tvHeader)).getText().toString();
    }

    private void waitForStation(int channel) {
        // A station counts as playing only when the player plays and both views match. For channel
        // 4, the title must end with "of station 4" and the artist must read "Artist 4:".
        waitFor("station " + channel, () -> ExoPlayerHandler.GetExoplayerhandler().isPlaying()
                && ((TextView) gl.findViewById(R.id.song_title)).getText().toString().endsWith("of station " + channel)
                && ((TextView) gl.findViewById(R.id.song_artist)).getText().toString().equals("Artist " + channel + ":"));
    }

    private static int playerState() {
        return ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance().getPlaybackState();
    }

    @Test
    public void stationsOfTwoGenresPlayInTurnATapStopsAndTheChooserReopensOnThePlayingGenre() {
        gl = rig.startVisualizer();
        RadioFragmentActivity chooser = openChooser();
        // The chooser lists 9 genre headers and opens on Trance.
        assertEquals(9, laidOut(chooser, R.id.rvHeadrs).getAdapter().getItemCount());
        assertEquals("Trance", header(chooser));

        // Tile 0 of Trance plays station 4, and its icon switches to pause.
        tap(chooser, R.id.rvSongsList, 0);
        waitForStation(4);
        assertEquals(R.drawable.ic_pause_radio_new, tileIcon(chooser, 0));
        // The session metadata is reached through reflection, via the session's mImpl field and
        // then its mMetadata field.
        MediaMetadataCompat session = ReflectionHelpers.getField(ReflectionHelpers.getField(MyService.mSession, "mImpl"), "mMetadata");
        assertTrue(session.getString(MediaMetadataCompat.METADATA_KEY_TITLE).endsWith("of station 4"));
        // A title given as "-Intro" is shown as "Intro", so the leading dash is dropped.
        MainMenuActivity.musicHandlerRadio.onMediaMetadataChanged(new MediaMetadata.Builder().setTitle("-Intro").build());
        assertEquals("Intro", ((TextView) gl.findViewById(R.id.song_title)).getText().toString());

        // Header 2 is Ambient, and its tile 1 is station 22. Playing it stores 22 as channelint
        // and sets radio_chosen_in_the_hood.
        tap(chooser, R.id.rvHeadrs, 2);
        assertEquals("Ambient", header(chooser));
        tap(chooser, R.id.rvSongsList, 1);
        waitForStation(22);
        SharedPreferences saved = gl.getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE);
        assertEquals(22, saved.getInt("channelint", -1));
        assertTrue(saved.getBoolean("radio_chosen_in_the_hood", false));

        chooser.finish();
        // The reopened chooser shows the playing station's genre. Tapping that station's tile
        // again stops playback to STATE_IDLE and turns its icon back to play.
        RadioFragmentActivity reopened = openChooser();
        assertEquals("Ambient", header(reopened));
        tap(reopened, R.id.rvSongsList, 1);
        waitFor("stopped", () -> playerState() == Player.STATE_IDLE);
        assertEquals(R.drawable.ic_play_radio_new, tileIcon(reopened, 1));
    }

    @Test
    public void aChooserRecreatedAfterRotationShowsOneStationGrid() {
        gl = rig.startVisualizer();
        gl.findViewById(R.id.imageButtonRadio).performClick();
        ActivityController<RadioFragmentActivity> chooser = Robolectric.buildActivity(RadioFragmentActivity.class, shadowOf(gl).getNextStartedActivity()).setup();
        // recreate rebuilds the activity as a rotation would, and after idling only one fragment
        // may remain.
        chooser.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chooser.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void withoutANetworkTheChooserSaysSo() {
        gl = rig.startVisualizer();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info means no connection, so opening the chooser shows the rnii toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        openChooser();
        assertEquals(gl.getString(R.string.rnii), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMediaButtonKeyStopsTheStreamAndTheNextReconnectsIt() {
        gl = rig.startVisualizer();
        // Tile 2 of the first genre is station 12. The first key press stops it to idle, and the
        // second plays the same station again.
        tap(openChooser(), R.id.rvSongsList, 2);
        waitForStation(12);
        rig.pressNotificationButton();
        waitFor("stopped by the key", () -> playerState() == Player.STATE_IDLE);
        rig.pressNotificationButton();
        waitForStation(12);
    }

    @Test
    public void radioActivitySwitchesPlayAndReleaseTheStreamAndMoveItIntoTheService() {
        gl = rig.startVisualizer();
        gl.findViewById(R.id.imgBtnPlay).performClick();
        assertFalse(RadioFragmentActivity.radioChosen);
        // The setup is channel 7, the background switch on, an unpaid user, and the tutorial on
        // RADIO_ACTIVITY with FILE_PLAYING queued next.
        SettingsHandlerMM.chooseChannel(7);
        PreferenceManager.getDefaultSharedPreferences(gl).edit().putBoolean("switch_preference_2", true).commit();
        MainMenuActivity.paid = false;
        MainMenuActivity.currentFtueState = FTUEStates.RADIO_ACTIVITY.name();
        MainMenuActivity.statesQueue = new LinkedList<>(Arrays.asList(FTUEStates.RADIO_ACTIVITY, FTUEStates.FILE_PLAYING));

        ActivityController<RadioActivity> screen = Robolectric.buildActivity(RadioActivity.class).setup();
        // Fragment 0 is the screen's preference fragment, which holds both switches.
        PreferenceFragmentCompat prefs = (PreferenceFragmentCompat) screen.get().getSupportFragmentManager().getFragments().get(0);
        SwitchPreference radio = prefs.findPreference("switch_preference_1");
        radio.performClick();
        assertTrue(radio.isChecked());
        waitForStation(7);

        // Turning the radio switch off leaves the player in STATE_IDLE.
        radio.performClick();
        assertFalse(radio.isChecked());
        assertEquals(Player.STATE_IDLE, playerState());

        SwitchPreference background = prefs.findPreference("switch_preference_2");
        // Calling the change listener with false makes the screen start MyService with
        // START_SERVICE. peek leaves the intent queued, so deliverStartedServices can run it, and
        // station 7 then plays again from the service.
        background.getOnPreferenceChangeListener().onPreferenceChange(background, false);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(MyService.START_SERVICE, start.getAction());
        rig.deliverStartedServices();
        waitForStation(7);

        // A back press moves the tutorial to the next queued step, FILE_PLAYING, and stores its
        // name under 3fsdh33fff in SettingsHandlerMM.PREFERENCES.
        screen.get().onBackPressed();
        assertEquals(FTUEStates.FILE_PLAYING.name(), MainMenuActivity.currentFtueState);
        assertEquals(FTUEStates.FILE_PLAYING.name(), gl.getSharedPreferences(SettingsHandlerMM.PREFERENCES, Context.MODE_PRIVATE).getString("3fsdh33fff", null));
    }
}
