/*
 * Builds one temporary MP3 file per row of SONGS and serves them through a content provider
 * registered under the MediaStore authority, so the app's music queries and file opens reach test
 * data. It then drives the app the way a user would: menu, then the service it starts, then the
 * visualizer. The constructor must run before startVisualizer, and startVisualizer must run before
 * pressNotificationButton, which reads the notification of the already created service.
 * deliverStartedServices feeds every queued service start into a single ServiceController, and
 * waitFor advances the main looper while real player threads catch up.
 */
package lanrito.trance.vj.musicvisualizer.audio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.mediastyle.MediaButtonIntentReceiver;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.trance.vj.musicvisualizer.stubs.RadioStationServer;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

/** Starts the app as a user does (menu, its service, the visualizer) over a device music library of MP3 files. */
public class AudioTestRig {
    /** title, artist of the device's songs; the last row's artist is one the app leaves out */
    public static final String[][] SONGS = {{"Alpha Song", "Zed"}, {"Bravo Song", "Amy"}, {"Charlie Song", "Moe"}, {"Hidden", "<unknown>"}};
    /**
     * Static because Robolectric instantiates SongsProvider itself and gives it no reference to
     * the rig; openFile indexes this array by content id minus one.
     */
    static File[] files;
    public ServiceController<MyService> service;
    public ActivityController<GLActivity> gl;
    /**
     * Counts the delivered start commands so each startCommand call gets a new id, starting at 1.
     */
    private int startId;

    /**
     * Serves every SONGS row, including the one the app should hide; projection, selection and
     * sort order are ignored, so any filtering or ordering the tests see comes from the app.
     */
    public static class SongsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST});
            // Ids are 1-based, so row 0 "Alpha Song" gets _ID 1, which openFile maps back to
            // files[0].
            for (int i = 0; i < SONGS.length; i++) c.addRow(new Object[]{i + 1, SONGS[i][0], SONGS[i][1]});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is the numeric id: a URI ending in "/2" opens files[1], the
            // Bravo Song file. A non-numeric segment throws NumberFormatException, and an id
            // outside 1..4 throws ArrayIndexOutOfBoundsException.
            return ParcelFileDescriptor.open(files[Integer.parseInt(uri.getLastPathSegment()) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * The same MIME type is returned for any URI, since every file here is an MP3.
         */
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        /**
         * The write operations change nothing, so the library stays exactly as SONGS defines it.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** An MP3 file: ID3 title and artist, then 3 s of silent frames. */
    static byte[] mp3(String title, String artist) {
        // Collects ID3v2.3 text frames. Each frame is a 4-letter id, a 4-byte big-endian size, 2
        // flag bytes, then an encoding byte (0, ISO-8859-1) followed by the text.
        ByteArrayOutputStream tags = new ByteArrayOutputStream();
        for (String[] frame : new String[][]{{"TIT2", title}, {"TPE1", artist}}) {
            byte[] text = frame[1].getBytes(StandardCharsets.ISO_8859_1);
            // The size counts the encoding byte as well: "Zed" is 3 bytes, so n = 4.
            int n = text.length + 1;
            tags.writeBytes(frame[0].getBytes(StandardCharsets.US_ASCII));
            // Four size bytes, two zero flag bytes, then the zero encoding byte that n already
            // includes.
            tags.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n, 0, 0, 0});
            tags.writeBytes(text);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = tags.size();
        // The tag header holds "ID3", version 3.0, no flags, and a syncsafe size that uses 7 bits
        // per byte. For "Alpha Song"/"Zed" the frames are 21 + 14 = 35 bytes, so the size is
        // written as 0,0,0,35. The size excludes this 10-byte header, as the format requires.
        out.writeBytes(new byte[]{'I', 'D', '3', 3, 0, 0, (byte) (size >> 21 & 127), (byte) (size >> 14 & 127), (byte) (size >> 7 & 127), (byte) (size & 127)});
        out.writeBytes(tags.toByteArray());
        // Audio frames come straight after the tag, so a decoder that skips the tag by its size
        // lands on them.
        out.writeBytes(RadioStationServer.mp3(3));
        return out.toByteArray();
    }

    public AudioTestRig() throws Exception {
        // Runs before anything is built, so no player, service or playback state left by an
        // earlier test leaks into this one.
        resetStatics();
        files = new File[SONGS.length];
        for (int i = 0; i < SONGS.length; i++) {
            files[i] = File.createTempFile("song" + i, ".mp3");
            // A fallback in case close is never reached; close deletes the files right away.
            files[i].deleteOnExit();
            Files.write(files[i].toPath(), mp3(SONGS[i][0], SONGS[i][1]));
        }
        Robolectric.setupContentProvider(SongsProvider.class, MediaStore.AUTHORITY);
    }

    private static void resetStatics() throws Exception {
        // The handler field is private, so it is cleared by reflection; this drops the handler
        // instance held from an earlier test.
        Field handler = ExoPlayerHandler.class.getDeclaredField("m_exoplayerHandler");
        handler.setAccessible(true);
        handler.set(null, null);
        MainMenuActivity.musicHandlerRadio = null;
        MainMenuActivity.paid = false;
        MainMenuActivity.adMic = false;
        MainMenuActivity.visualStarted = false;
        MyService.instance = null;
        MyService.mSession = null;
        MyService.activityChanging = false;
        MusicHandlerRadio.state = MusicHandlerRadio.IDLE;
        MusicHandlerRadio.songsList = null;
        RadioFragmentActivity.currentPlayingFragment = -1;
        RadioFragmentActivity.selectedFragment = 0;
        GLActivity.pressedPause = false;
        SettingsHandlerMM.mic_state = false;
    }

    /** The launcher, the service it starts, and the visualizer a paid user opens from it (no tutorial). */
    public GLActivity startVisualizer() {
        // setup() takes the menu through create, start and resume, which queues its service start
        // but does not run it.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Set after the menu is built but before the button click, so the click takes the paid
        // path.
        MainMenuActivity.paid = true;
        // Creates MyService from the menu's queued start before the visualizer opens.
        deliverStartedServices();
        menu.findViewById(R.id.btnAlien).performClick();
        // The visualizer is built from the intent the button click recorded, so it gets whatever
        // extras the menu put in.
        gl = Robolectric.buildActivity(GLActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        return gl.get();
    }

    /** Runs the service commands that the app (or a media-button receiver) asked for, as the system does. */
    public void deliverStartedServices() {
        // getNextStartedService removes each intent it returns, so the loop ends once the queue is
        // empty, including starts queued by earlier commands.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Only the first intent creates the service; later ones are delivered to the same
            // instance, as the system does for a running service.
            if (service == null) service = Robolectric.buildService(MyService.class, i).create();
            service.withIntent(i).startCommand(0, ++startId);
        }
    }

    /** The notification's button: its media-button key goes to the manifest's receiver, then to any service start it asks for. */
    public void pressNotificationButton() {
        // Looks up the posted notification by its id through the shadow of the service's own
        // notification manager.
        Notification n = shadowOf(service.get().notificationManager).getNotification(MyService.notificationID);
        // Takes the intent saved inside the first action's PendingIntent, which is the
        // media-button key.
        Intent key = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        // The receiver is called directly instead of through a broadcast; any service start it
        // requests is then run by deliverStartedServices.
        new MediaButtonIntentReceiver().onReceive(RuntimeEnvironment.getApplication(), key);
        deliverStartedServices();
    }

    /**
     * Polls for up to 30 s of wall-clock time. Each round advances the main looper by 20 ms of
     * simulated time so posted and delayed callbacks run, checks the condition, and then sleeps 5
     * ms of real time so player threads can progress. On timeout it fails with an AssertionError
     * naming what.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public void close() throws IOException {
        // Releases the player only while a service instance exists, so tests that never start the
        // service skip it.
        if (MyService.instance != null) ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
        for (File f : files) f.delete();
    }
}
