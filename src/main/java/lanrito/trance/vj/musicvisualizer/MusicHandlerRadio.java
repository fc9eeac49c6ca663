/*
 * Streams the internet radio address in SettingsHandlerMM.radioLink through a MediaPlayerT and
 * tracks the player's lifecycle in the static state field. A single instance comes from
 * getMusicHandlerRadio. startPlayer hands setup to a StartFreeThread, which releases any earlier
 * player, requests audio focus when SettingsHandlerMM.paid is set, and calls prepareAsync.
 * onPrepared then moves to the UI thread, optionally creates a VisualizerHandler, and starts
 * playback. The instance is the listener for prepare, error, buffering and focus callbacks, so
 * every path writes the same state field.
 */
package lanrito.trance.vj.musicvisualizer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;

public class MusicHandlerRadio implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, Serializable, AudioManager.OnAudioFocusChangeListener {

    MediaPlayerT mediaPlayer;

    Activity activity;

    VisualizerHandler visualizerHandler;

    AudioManager am;
    /**
     * Bound to the Activity passed on the first call; later calls with another Activity still get
     * this instance and its first Activity.
     */
    private static MusicHandlerRadio musicHandlerRadio;

    /**
     * Static, so all code reading MusicHandlerRadio.state sees one value; it starts at NOT_CREATED
     * (0) because a static int defaults to zero.
     */
    static int state;
    static final int NOT_CREATED = 0;
    static final int IDLE = 1;
    static final int INITIALIZED = 2;
    static final int PREPARING = 3;
    static final int PREPARED = 4;
    static final int STARTED = 5;
    static final int PAUSED = 6;
    static final int STOPPED = 7;
    static final int ERROR = 8;
    static final int END = 9;

    private MusicHandlerRadio(Activity a) {
        this.activity = a;
        am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the argument is
     * ignored once the instance exists.
     */
    static synchronized MusicHandlerRadio getMusicHandlerRadio (Activity a) {
        if (musicHandlerRadio == null) {
            musicHandlerRadio = new MusicHandlerRadio(a);
        }
        return musicHandlerRadio;
    }


    void releasePlayer () {
        if (mediaPlayer != null) {
            // Only a STARTED player is stopped first; a PAUSED or PREPARING player goes straight
            // to release.
            if (state == STARTED) {
                try {
                    mediaPlayer.stop();
                    state = STOPPED;
                } catch (IllegalStateException e) {
                    state = ERROR;
                }
            }
            mediaPlayer.release();
            state = END;

            mediaPlayer.removePlayer();

            // Focus is abandoned only in the paid case, which is the only case where
            // StartFreeThread requested it; am is fetched again if it is null.
            if (SettingsHandlerMM.paid) {
                if (am != null) {
                    am.abandonAudioFocus(this);
                }
                else
                {
                    am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    am.abandonAudioFocus(this);
                }
            }
        }
    }

    void changeChannel() {
        if (mediaPlayer != null) {
            // Stops the current stream, then startPlayer builds a new player from whatever
            // radioLink holds now; with no player it just starts one.
            if (state == STARTED || state == PAUSED) {
                try {
                    mediaPlayer.stop();
                    state = STOPPED;
                } catch (IllegalStateException e) {
                    state = ERROR;
                }
            }
        }
        startPlayer();
    }

    /** The looper of the last start thread, quit when the next start thread takes over. */
    private transient Looper startLooper;

    /**
     * Runs player setup on its own thread with a Looper so MediaPlayer callbacks have a looper to
     * post to; Looper.loop() keeps the thread alive after prepareAsync, until the next start
     * releases the old player and quits that thread's looper.
     */
    class StartFreeThread extends Thread implements Serializable {

        public void run() {
            // Runs on the new thread, so the old player is released here before a new one is
            // built.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                state = END;
                mediaPlayer.removePlayer();
            }
            // The new looper is prepared before the previous thread's looper is quit; quitting
            // makes that thread's Looper.loop() return so the old thread ends.
            Looper.prepare();
            if (startLooper != null) {
                startLooper.quit();
            }
            startLooper = Looper.myLooper();

            // Stays 0 when not paid, because the check below ignores focus in that case.
            int focusResult = 0;
            if (SettingsHandlerMM.paid) {
                if (am == null) {
                    am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                }
                focusResult = am.requestAudioFocus(MusicHandlerRadio.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            // Reads as (paid and focus granted) or not paid. If paid and focus is refused, no
            // player is built, but the thread still loops.
            if (SettingsHandlerMM.paid && focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED || !SettingsHandlerMM.paid) {
                mediaPlayer = MediaPlayerT.getMediaPlayerT();
                state = IDLE;
                mediaPlayer.setOnPreparedListener(MusicHandlerRadio.this);
                mediaPlayer.setOnErrorListener(MusicHandlerRadio.this);
                mediaPlayer.setOnBufferingUpdateListener(MusicHandlerRadio.this);
                try {
                    // reset returns the player to idle so setDataSource is legal. The state is
                    // INITIALIZED before prepareAsync and PREPARING after; an exception leaves it
                    // at ERROR.
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(SettingsHandlerMM.radioLink);
                    state = INITIALIZED;
                    mediaPlayer.prepareAsync();
                    state = PREPARING;
                } catch (IllegalStateException e) {
                    state = ERROR;
                    e.printStackTrace();
                } catch (IOException e) {
                    state = ERROR;
                    e.printStackTrace();
                }
            }
            // Blocks this thread until the next StartFreeThread quits its looper.
            Looper.loop();
        }
    }

    /**
     * Returns at once; each call starts one more thread, and the setup finishes later.
     */
    void startPlayer() {
        StartFreeThread s = new StartFreeThread();
        s.start();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The callback may arrive off the UI thread. Inside the Runnable, mediaPlayer is the
        // prepared player passed in, not the field.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                state = PREPARED;
                if (SettingsHandlerMM.musicAllowed) {
                    visualizerHandler = new VisualizerHandler((MediaPlayerT) mediaPlayer, MusicHandlerRadio.this);
                }
                try {
                    mediaPlayer.start();
                    state = STARTED;
                } catch (IllegalStateException e) {
                    state = ERROR;
                }
            }
        });
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent loss acts. Gain and both transient losses are ignored, so playback
        // continues.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback and release media player
                releasePlayer();
                // Abandons focus here whether or not paid is set; releasePlayer has done so
                // already when paid.
                if (am != null) {
                    am.abandonAudioFocus(this);
                }
                else
                {
                    am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    am.abandonAudioFocus(this);
                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call an
     * OnCompletionListener.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        state = ERROR;
        Log.e("ContentValues", "onError");
        if (MediaPlayer.MEDIA_ERROR_UNKNOWN == what) {
            Log.d("ContentValues", "MEDIA_ERROR_UNKNOWN");
            if (MediaPlayer.MEDIA_ERROR_MALFORMED == extra) {
                Log.e("ContentValues", "MEDIA_ERROR_MALFORMED");
            }
            if (MediaPlayer.MEDIA_ERROR_UNSUPPORTED == extra) {
                Log.e("ContentValues", "MEDIA_ERROR_UNSUPPORTED");
            }
            if (MediaPlayer.MEDIA_ERROR_TIMED_OUT == extra) {
                Log.e("ContentValues", "MEDIA_ERROR_TIMED_OUT");
            }
        } else if (MediaPlayer.MEDIA_ERROR_SERVER_DIED == what) {
            Log.e("ContentValues", "MEDIA_ERROR_SERVER_DIED");
        }
        return true;
    }
}
