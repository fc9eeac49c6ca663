/*
 * Runs local-file and radio-stream playback on the shared ExoPlayer and keeps a static state code
 * that other classes read. It scans the device's external audio into songsList sorted by artist.
 * Starting a song or channel works in three steps: playback is released on the main thread, audio
 * focus is requested on a worker thread, and the URI is then loaded back on the main thread. As
 * the player listener it maps ExoPlayer states to its own codes and moves on to the next song when
 * a file ends. It also passes title and artist, taken from stream metadata or ID3-style frames, to
 * MyService. Losing audio focus stops playback.
 */
package lanrito.trance.vj.musicvisualizer.audio;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

@SuppressWarnings({"IntegerDivisionInFloatingPointContext", "deprecation", "SameParameterValue"})

public class MusicHandlerRadio implements Serializable, AudioManager.OnAudioFocusChangeListener, Player.Listener {
    // Shared by all instances. Each map holds songArtist, songTitle and songPath, where the path
    // is the media-store row id as a decimal string.
    public static ArrayList<HashMap<String, String>> songsList;
    public int currentSongIndex = 0;
    private AudioManager am;
    // State codes 1, 3, 5, 6, 8 and 9, compared with state here and in ExoPlayerHandler.
    public static final int BUFFERING = 3;
    public static final int PLAYING = 5;
    public static final int PAUSED = 6;
    public static final int IDLE = 1;
    public static final int END = 9;
    public static final int ERROR = 8;

    // Written by setStates and by error paths. ExoPlayerHandler reads it to decide whether a
    // rebuilt player should play, stay paused or not reload.
    public static int state = IDLE;
    private transient Activity activity;
    public static boolean audiofocus_loss = true;
    public static boolean testToast = false;
    // Set when a file or channel is started, cleared by initializeFromMain. When set, the ready
    // callback resumes playback even in radio mode or after a GL pause.
    private boolean startPlay = false;
    SharedPreferences.Editor editor;
    private SharedPreferences settingsreal;
    // The most recently created instance, used by playNextTrack whichever instance received the
    // callback.
    private static MusicHandlerRadio musicHandlerRadio;

    private MusicHandlerRadio(Activity activity) {
        this.activity = activity;
        am = (AudioManager)this.activity.getSystemService(Context.AUDIO_SERVICE);
        settingsreal = this.activity.getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE);
        editor = settingsreal.edit();
    }

    //Creates a new instance and keeps it as the current one
    public static synchronized MusicHandlerRadio getMusicHandlerRadio(final Activity activity) {
        // Every call builds and stores a fresh instance, replacing the previous one.
        musicHandlerRadio = new MusicHandlerRadio(activity);
        return musicHandlerRadio;
    }

    public void setRadioActivity(Activity activity) {
        this.activity = activity;
    }

    //--------------------------------------------------------------
    public void initializeFilePlaying(){
        // A new list replaces the old one, so any earlier reference keeps its old rows.
        songsList = new ArrayList<>();
        addAndSortSongs();
    }

    // Queries every column of external audio. Rows with a null or empty artist, or an artist
    // starting with '<', are skipped.
    private void addAndSortSongs() {

        songsList.clear();
        ContentResolver musicResolver = activity.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor musicCursor = null;
        try {
            // Without read permission the query throws; the cursor stays null and the list stays
            // empty.
            musicCursor = musicResolver.query(musicUri, null, null, null, null);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (musicCursor != null) {
            // An empty result skips scanning and sorting, but the cursor is still closed.
            if (musicCursor.moveToFirst()) {
                //get columns
                int titleColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.TITLE);
                int idColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media._ID);
                int artistColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.ARTIST);
                //add songs to list
                do {
                    long thisId = musicCursor.getLong(idColumn);
                    String thisTitle = musicCursor.getString(titleColumn);
                    String thisArtist = musicCursor.getString(artistColumn);
                    if (thisArtist != null && thisArtist.length() > 0 && thisArtist.charAt(0) != '<') {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("songArtist", thisArtist);
                        map.put("songTitle", thisTitle);
                        map.put("songPath", thisId + "");
                        songsList.add(map);
                    }

                }
                while (musicCursor.moveToNext());
                try {
                    // Sorts by artist with case-sensitive String.compareTo, so "Zed" comes before
                    // "abc". Songs by the same artist keep their media-store order.
                    Collections.sort(songsList, (a, b) -> {
                        String first = a.get("songArtist");
                        String second = b.get("songArtist");
                        if (first != null && second != null) {
                            return first.compareTo(second);
                        } else {
                            return 0;
                        }
                    });
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            musicCursor.close();
        }
    }

    // With fromService true, StartFileThread loads songIndex. Otherwise the current player is only
    // resumed and songIndex is ignored.
    public void prepareFilePlaying(int songIndex, Boolean fromService) {

        startPlay = true;
        if (fromService){
            // Run the thread
            StartFileThread thread = new StartFileThread(songIndex);
            thread.start();
        }else{
            MyService.instance.ResumeExoplayer();
        }

    }

    // Returns 1 when a player exists and state is active, in which case playback is stopped
    // through the service. Audio focus is dropped only when a player exists.
    public int releasePlayer(){
        int playing = 0;
        ExoPlayer exoplayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (exoplayer != null){
            if(state == PLAYING || state == BUFFERING || state == PAUSED || state == ERROR) {
                try {
                    MyService.instance.StopExoplayer();
                }catch (IllegalStateException e){
                    state = ERROR;
                }
                playing = 1;
            }
            if (am != null){
                am.abandonAudioFocus(this);
            }
        }

        return playing;
    }


    //--------------------------------------------------------------
    //RADIO ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    public void changeChannel() {
        if (RadioFragmentActivity.radioChosen) {
            startPlay = true;
            if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                if (state == MusicHandlerRadio.PLAYING || state == MusicHandlerRadio.PAUSED ||
                        state == MusicHandlerRadio.BUFFERING || state == MusicHandlerRadio.ERROR) {

                    try{
                        MyService.instance.StopExoplayer();
                    } catch (IllegalStateException e){
                        state = ERROR;
                    }
                }
            }
            else
            {
                state = ERROR;
            }

            startRadioLinkPlayer();
            GLActivity.pressedPause = false;

        }
    }

    public void startRadioLinkPlayer() {

        StartRadioThread NewStartRadioThread = new StartRadioThread();
        NewStartRadioThread.start();
        startPlay = true;
    }

    //Map ExoPlayer playback states to our own states
    private void setStates(int newStateInt, boolean isPlaying) {
        switch (newStateInt) {
            case Player.STATE_IDLE:
                state = MusicHandlerRadio.IDLE;
                break;
            case Player.STATE_BUFFERING:
                state = MusicHandlerRadio.BUFFERING;
                break;
            case Player.STATE_READY:
                if(isPlaying)
                    state = MusicHandlerRadio.PLAYING;
                else
                    state = MusicHandlerRadio.PAUSED;
                break;
            case Player.STATE_ENDED:
                // In file mode, reaching the end moves on to the next song; a radio stream only
                // records END.
                state = MusicHandlerRadio.END;
                if(!RadioFragmentActivity.radioChosen) {
                    playNextTrack();
                }
                break;
            default:
                state = MusicHandlerRadio.ERROR;
        }
    }

    // Does nothing for a missing or empty list, and wraps to the first song after the last.
    // Example: with 5 songs, index 2 loads index 3 and sets it here. Index 4 loads 0, and
    // StartFileThread later sets the index to 0.
    void playNextTrack(){
        if (musicHandlerRadio!=null) {
            if (songsList == null || songsList.size() == 0) {
                return;
            }

            if (musicHandlerRadio.currentSongIndex < songsList.size() - 1) {
                musicHandlerRadio.prepareFilePlaying(musicHandlerRadio.currentSongIndex + 1, true);
                musicHandlerRadio.currentSongIndex = musicHandlerRadio.currentSongIndex + 1;
            } else {
                musicHandlerRadio.prepareFilePlaying(0, true);
            }
        }
    }

    //METADATA ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        // Runs only in radio mode. The title text is split at the first '-': "Foo - Bar" gives
        // artist "Foo" and title " Bar", with the leading space kept. With no dash, both artist
        // and title are the whole string.
        if (RadioFragmentActivity.radioChosen && mediaMetadata != null) {
            String artistAndTrack, station, artist="", title="";
            CharSequence tempTitle, tempStation;
            tempTitle = mediaMetadata.title;
            tempStation = mediaMetadata.station;
            artistAndTrack = (String)tempTitle;
            station = (String)tempStation;
            if (artistAndTrack != null) {
                int dashIndex = artistAndTrack.indexOf('-');
                artist = artistAndTrack.substring(0,(dashIndex == -1 ? artistAndTrack.length() : dashIndex)).trim();
                title = artistAndTrack.substring(dashIndex+1,artistAndTrack.length());
            }
            if (station != null) {
                station = station.substring(station.indexOf('-')+1,station.length());
            }
            // Song info reaches the service only when a title was found.
            if (!title.isEmpty()){
                MyService.instance.UpdateSongInfo(title, artist);
                MyService.instance.getMetadata(title,artist);

            }
        }
    }

    // Besides mapping the state, on ready-and-play it clears the reload flag on the UI thread. It
    // resumes through the service when the file is not paused from GL or startPlay is set, and
    // only if currentActivity is not 0.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        setStates(playbackState, playWhenReady);
        if (playWhenReady && playbackState == Player.STATE_READY) {
            ((Activity) MainMenuActivity.g_BaseActivity).runOnUiThread(() -> {
                ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized = false;
                if ((!RadioFragmentActivity.radioChosen && !GLActivity.pressedPause) || startPlay) {
                    try{
                        if (SettingsHandlerMM.currentActivity != 0) {
                            MyService.instance.ResumeExoplayer();
                        }
                    } catch (IllegalStateException e) {
                        state = ERROR;
                    }
                }
            });
        }
    }

    // Called by ExoPlayerHandler after each player build, because listeners do not carry over to a
    // new instance.
    public void setTrackChangedListener() {
        ExoPlayer exoplayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (exoplayer != null)
            exoplayer.addListener(this);
    }

    //--------------------------------------------------------------

    public void initializeFromMain() {
        InitThread newInit = new InitThread();
        newInit.start();
        startPlay = false;
    }


    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
        String artist = "";
        String title = "";

        if (!RadioFragmentActivity.radioChosen) {
            for (int i = 0; i < tracks.getGroups().size(); i++) {
                Tracks.Group trackGroup = tracks.getGroups().get(i);
                for (int j = 0; j < trackGroup.length; j++) {
                    Format trackFormat = trackGroup.getTrackFormat(j);
                    if (trackFormat.metadata != null) {
                        for (int k = 0; k < trackFormat.metadata.length(); k++) {
                            Metadata.Entry entry = trackFormat.metadata.get(k);
                            String[] tagValue = entry.toString().split(": ");
                            for (int l = 0; l < tagValue.length; l++) {
                                if ((tagValue[l].contains("TIT2") || tagValue[0].contains("TT2") ||tagValue[0].contains("TSOT")) && title.isEmpty() && tagValue.length > 2) {
                                    String[] titleSplit = tagValue[2].split("=");
                                     if(titleSplit.length > 1) {
                                        title = titleSplit[1].replaceAll("^\\[|]$", "");
                                    }
                                }
                                if((tagValue[l].contains("TPE1") || tagValue[0].contains("TP1") || tagValue[0].contains("TPE2")) && artist.isEmpty() && tagValue.length > 2) {
                                    String[] artistSplit = tagValue[2].split("=");
                                    if(artistSplit.length > 1) {
                                        artist = artistSplit[1].replaceAll("^\\[|]$", "");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Missing values fall back to resource strings, so the service always receives
            // non-empty text.
            if (title.isEmpty() && activity != null) {
                title = this.activity.getResources().getString(R.string.unti1);
            }
            if (artist.isEmpty()) {
                artist = this.activity.getResources().getString(R.string.unti2);
            }
            MyService.instance.UpdateSongInfo(title, artist);
            MyService.instance.getMetadata(title,artist);
        }
    }


    //------------------------------------------
    //AUDIO FOCUS METHODS
    //------------------------------------------
    @Override
    public void onAudioFocusChange(int focusChange) {

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                audiofocus_loss = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                audiofocus_loss = true;
                if (MyService.instance != null) {
                    MyService.instance.UpdateSongInfo("", "");
                }
                releasePlayer();
                if (am != null) {
                    am.abandonAudioFocus(this);
                } else {
                    // The audio manager is fetched again here when it is null, so focus can still
                    // be dropped.
                    am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    Objects.requireNonNull(am).abandonAudioFocus(this);

                }

                if(ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized) {
                    ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(ExoPlayerHandler.GetExoplayerhandler().m_currentUri, true);
                    ExoPlayerHandler.GetExoplayerhandler().m_toBeInitialized = false;
                }
                break;
        }
    }

    //Make sure to clear audio focus.
    public void closeFocus() {
        if (am != null) {
            am.abandonAudioFocus(this);
        }
    }

    //THREADS
    //======================================================================================================================
    class InitThread extends Thread implements Serializable {
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                try{
                    ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(Uri.parse(SettingsHandlerMM.radioLink), false); //false = don't resume yet

                } catch (IllegalStateException e) {
                    state = ERROR;
                    e.printStackTrace();
                }
            });
        }
    }
    //------------------------------------------------------------

    class StartFileThread extends Thread implements Serializable {
        final int songIndex;
        StartFileThread(int index) {
            super("thread");
            songIndex = index;
        }

        public void run() {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {

                releasePlayer();
                Thread newRunInternalFile = new Thread(() -> {
                    if (am == null) {
                        am = Objects.requireNonNull((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
                    }
                    int result = am.requestAudioFocus(MusicHandlerRadio.this,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                    handler.post(() -> {
                        // If we got audio focus, we can play it
                        if (result == AudioManager.AUDIOFOCUS_GAIN) {
                            //if audio focus granted, auto start it
                            MainMenuActivity.visualStarted = true;
                            try{
                                if (songsList != null) {
                                    String str = songsList.get(songIndex).get("songPath");
                                    // A null path falls back to id 0 when building the URI.
                                    long currSong = str != null ? Long.parseLong(str) : 0;
                                    Uri trackUri = ContentUris.withAppendedId(
                                            android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                            currSong);

                                    ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(trackUri, true);

                                }
                            } catch (IllegalStateException e) {
                                state = ERROR;
                                e.printStackTrace();
                            }
                        }
                        // Runs whether or not focus was granted, so the index follows the request
                        // even when nothing plays.
                        currentSongIndex = songIndex; //set current song to this song.
                    });
                });
                newRunInternalFile.start();
            });
        }
    }

    //------------------------------------------------------------
    class StartRadioThread extends Thread implements Serializable {
        public void run() {

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {

                releasePlayer();
                Thread newRunRadio = new Thread(() -> {
                    if (am == null) {
                        am = Objects.requireNonNull((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
                    }
                    int result = am.requestAudioFocus(MusicHandlerRadio.this,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                    handler.post(() -> {
                        // If we got audio focus, we can play it
                        if (result == AudioManager.AUDIOFOCUS_GAIN) {
                            if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                                try{
                                    MyService.instance.StopExoplayer();
                                    ExoPlayerHandler.GetExoplayerhandler().setupExoplayer(Uri.parse(SettingsHandlerMM.radioLink), true);

                                } catch (Exception e) {
                                    state = ERROR;
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                });
                newRunRadio.start();
            });
        }
    }
}
