/*
 * Tests playback through a fresh AudioTestRig per test: choosing a song from the playlist, next
 * and previous with wrap-around, pause and play from the screen and from the notification's media
 * key, the foreground notification and service teardown, a failed player setup followed by a
 * working one, microphone recording and audio-focus loss. Most tests start the visualizer, press
 * play, then wait on the player and the shown title together.
 */
package lanrito.trance.vj.musicvisualizer.audio;

import static lanrito.trance.vj.musicvisualizer.audio.AudioTestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentUris;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.IBaseActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.contexts.PlayListActivity;
import lanrito.trance.vj.musicvisualizer.mediastyle.MediaButtonIntentReceiver;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {
    /**
     * Created before each test and closed after it, so temp files and the player do not outlive a
     * test.
     */
    private AudioTestRig rig;
    /**
     * Set by each test from startVisualizer; shownTitle and click need it.
     */
    private GLActivity gl;

    @Before
    public void setUp() throws Exception {
        rig = new AudioTestRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    /**
     * Returns null once the handler has released its player, which the teardown test checks.
     */
    private static ExoPlayer player() {
        return ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
    }

    private String shownTitle() {
        return ((TextView) gl.findViewById(R.id.song_title)).getText().toString();
    }

    private void waitForSong(String title) {
        // Waits for both conditions together, so a player that is still playing the previous song,
        // or a title that has changed before playback, does not count.
        waitFor("playing " + title, () -> ExoPlayerHandler.GetExoplayerhandler().isPlaying() && shownTitle().equals(title));
    }

    private void click(int id) {
        gl.findViewById(id).performClick();
    }

    /**
     * Counts registered receivers by type, so the test can check that reopening the menu adds none
     * and destroying the service removes one.
     */
    private static long mediaButtonReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver() instanceof MediaButtonIntentReceiver).count();
    }

    private int playIcon() {
        // Reports the resource id the button's current drawable was created from, to compare with
        // R.drawable ids.
        return shadowOf(((ImageButton) gl.findViewById(R.id.imgBtnPlay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playlistListsTheSongsAndTheChosenOnePlaysShowingItsTitle() throws Exception {
        gl = rig.startVisualizer();
        click(R.id.imgBtnPlist);
        // The playlist is opened for a result; the request intent is kept so the result can be
        // delivered against it.
        Intent toList = shadowOf(gl).getNextStartedActivityForResult().intent;
        // The visualizer is paused and stopped, as when the playlist covers it.
        rig.gl.pause().stop();
        PlayListActivity list = Robolectric.buildActivity(PlayListActivity.class, toList).setup().get();
        ListView lv = list.getListView();
        // Three of the four provider rows: the row with artist "<unknown>" is left out.
        assertEquals(3, lv.getCount());
        shadowOf(lv).populateItems();
        // Row 0 is Bravo Song (id 2), not Alpha Song (id 1), so the list is not in provider id
        // order.
        assertEquals("Bravo Song", ((TextView) lv.getChildAt(0).findViewById(R.id.songTitle)).getText().toString());
        assertEquals("Moe", ((TextView) lv.getChildAt(1).findViewById(R.id.songArtist)).getText().toString());

        // Position 1 is Moe's song, Charlie Song.
        shadowOf(lv).performItemClick(1);
        assertTrue(list.isFinishing());
        // The list's result is handed back to the visualizer by hand; the visualizer then returns
        // to the front through restart, start and resume.
        shadowOf(gl).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        rig.gl.restart().start().resume();

        waitForSong("Charlie Song");
        // The artist is shown with a trailing colon.
        assertEquals("Moe:", ((TextView) gl.findViewById(R.id.song_artist)).getText().toString());
        // Reads the metadata set on the media session through its private implementation fields.
        MediaMetadataCompat session = ReflectionHelpers.getField(ReflectionHelpers.getField(MyService.mSession, "mImpl"), "mMetadata");
        assertEquals("Charlie Song", session.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
    }

    @Test
    public void nextPreviousAndTheEndOfASongMoveThroughTheListWithWrapAround() {
        gl = rig.startVisualizer();
        click(R.id.imgBtnPlay);
        // Play starts with Bravo Song, the same first entry the playlist shows.
        waitForSong("Bravo Song");
        click(R.id.imgBtnNext);
        waitForSong("Charlie Song");
        click(R.id.imgBtnPrev);
        waitForSong("Bravo Song");
        click(R.id.imgBtnPrev);
        waitForSong("Alpha Song");
        // Alpha Song is last in that order, so when its 3 s of audio end, playback wraps around to
        // the first entry, Bravo Song.
        waitForSong("Bravo Song");
    }

    @Test
    public void pauseAndPlayFromTheScreenAndFromMediaButtonKeysOncePerPress() throws Exception {
        gl = rig.startVisualizer();
        click(R.id.imgBtnPlay);
        waitForSong("Bravo Song");
        ExoPlayer player = player();
        assertEquals(R.drawable.ic_pause_new, playIcon());

        click(R.id.imgBtnPlay);
        // A screen pause only clears playWhenReady; the player is kept.
        waitFor("paused", () -> !player.getPlayWhenReady());
        assertEquals(R.drawable.btn_play_new, playIcon());

        // One key press must toggle exactly once; a press handled twice would leave playback
        // paused and fail the wait below.
        rig.pressNotificationButton();
        waitForSong("Bravo Song");
        rig.pressNotificationButton();
        // After the key pauses, the state must still be READY, showing that the player was paused
        // rather than stopped.
        waitFor("paused by the key", () -> !player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY);
        assertTrue(GLActivity.pressedPause);
    }

    @Test
    public void serviceRunsInTheForegroundWithANotificationThatOpensTheLauncherWithoutStoppingTheMusic() throws Exception {
        gl = rig.startVisualizer();
        click(R.id.imgBtnPlay);
        waitForSong("Bravo Song");
        ExoPlayer player = player();
        MyService service = rig.service.get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("trance_channel_01", n.getChannelId());
        MediaSessionCompat session = MyService.mSession;
        // Taken before reopening the menu so any extra receiver registration shows up as a changed
        // count.
        long receivers = mediaButtonReceivers();

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        n.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), opened.getComponent().getClassName());
        // The content intent opens exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Robolectric.buildActivity(MainMenuActivity.class, opened).setup();
        rig.deliverStartedServices();
        // Reopening the menu must keep the same player, keep it playing, and keep the same session
        // and the same receiver count.
        assertSame(player, player());
        assertTrue(ExoPlayerHandler.GetExoplayerhandler().isPlaying());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertSame(session, MyService.mSession);
        assertEquals(receivers, mediaButtonReceivers());

        // Removing the task stops the service and releases the player.
        service.onTaskRemoved(new Intent());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(null, player());
        // Destroying the service clears the session and unregisters one media-button receiver.
        rig.service.destroy();
        assertNull(MyService.mSession);
        assertEquals(receivers - 1, mediaButtonReceivers());
    }

    @Test
    public void aSetupThatFailsAgainOnItsRetryLeavesTheNextSetupFreeToPlay() {
        gl = rig.startVisualizer();
        Uri song = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        IBaseActivity screen = MainMenuActivity.g_BaseActivity;
        // With no screen registered, setup takes its failing path, and its return value differs (2
        // here, 1 below).
        MainMenuActivity.g_BaseActivity = null;
        assertEquals(2, ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(song, true));
        // Three seconds of looper time let the retry run; it fails too and leaves the ERROR state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MusicHandlerRadio.ERROR, MusicHandlerRadio.state);

        MainMenuActivity.g_BaseActivity = screen;
        // With the screen restored, the next setup is not blocked by the earlier failure and
        // plays.
        assertEquals(1, ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(song, true));
        waitFor("playing", () -> ExoPlayerHandler.GetExoplayerhandler().isPlaying());
    }

    @Test
    public void withTheMicOnTheVisualizerRecordsTheMicrophone() {
        // Set before the visualizer is created so that creating it sees the microphone switched
        // on.
        SettingsHandlerMM.mic_state = true;
        gl = rig.startVisualizer();
        // audioRecord is private, so it is read by reflection.
        AudioRecord record = ReflectionHelpers.getField(gl, "audioRecord");
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, record.getRecordingState());
    }

    @Test
    public void losingAudioFocusForGoodStopsThePlayer() {
        gl = rig.startVisualizer();
        click(R.id.imgBtnPlay);
        waitForSong("Bravo Song");
        // The focus listener is called directly with a permanent loss.
        MainMenuActivity.musicHandlerRadio.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());
        // After the loss the player is idle and the title text is cleared to an empty string.
        assertEquals("", shownTitle());
    }
}
