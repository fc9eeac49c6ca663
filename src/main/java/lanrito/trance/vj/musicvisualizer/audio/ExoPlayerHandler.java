/*
 * Keeps one shared ExoPlayer for the app, lazily created on first request, and handles building,
 * loading, pausing and releasing it. InitExoplayer records whether the old player was playing or
 * paused, plus its position in file mode, then releases it and builds a new one. It attaches the
 * radio handler as listener and reloads the last URI in the same play/pause state. Failed init or
 * setup is retried once later through a Handler. The delayedStart and mSetUpReady flags block
 * overlapping attempts in the meantime.
 */
package lanrito.trance.vj.musicvisualizer.audio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;

@SuppressWarnings("deprecation")
public class ExoPlayerHandler {
    /**
     * Null before the first build, after ReleaseExoplayer, or when no context was available; every
     * control method checks for null first.
     */
    private ExoPlayer exoPlayer;
    /**
     * Captured only in file mode, and reused by setExoplayer to seek when the same URI is loaded
     * again.
     */
    private long m_currentPosition; //to set the playback from given position
    /**
     * Read and cleared on audio focus loss, where it triggers a reload of m_currentUri; also
     * cleared when playback becomes ready.
     */
    public boolean m_toBeInitialized = false;
    /**
     * Last URI handed to setExoplayer; comparing against it separates a reload of the same song
     * from a new one, and InitExoplayer reuses it after a rebuild.
     */
    Uri m_currentUri;
    /**
     * True while an init retry is pending: new init calls return at once and setupExoplayer defers
     * to a 1500 ms retry.
     */
    private boolean delayedStart = false;
    private MetadataOutput metadataListener;
    static private ExoPlayerHandler m_exoplayerHandler;
    /**
     * Cleared while setExoplayer runs; setupExoplayer returns 0 without doing anything while it is
     * false.
     */
    private boolean mSetUpReady = true;

    public static ExoPlayerHandler GetExoplayerhandler(){
        if(m_exoplayerHandler == null)
            m_exoplayerHandler = new ExoPlayerHandler();
        return m_exoplayerHandler;
    }

    //GETTER/SETTER =============================================================================================================================================
    public long getM_currentPosition() {
        return m_currentPosition;
    }

    //METHODS ===================================================================================================================================================
    private void InitExoplayer(){
        // -1 means no reload after the rebuild; 1 reloads and plays, 0 reloads paused. Example:
        // state PAUSED gives 0, so setupExoplayer(m_currentUri, false) runs.
        int mPlayWhenReady = -1;
        if(exoPlayer!=null) {
            if(MusicHandlerRadio.state == MusicHandlerRadio.PLAYING)
                mPlayWhenReady = 1;
            else if(MusicHandlerRadio.state == MusicHandlerRadio.PAUSED)
                mPlayWhenReady = 0;
            // For a radio stream the saved position is left unchanged, since only file playback
            // resumes from it.
            if (MainMenuActivity.musicHandlerRadio != null && !RadioFragmentActivity.radioChosen)
                m_currentPosition = exoPlayer.getCurrentPosition();
            // Releasing also stops the service through ReleaseExoplayer, so it must happen before
            // the new player is built.
            ReleaseExoplayer();
        }
        if(MainMenuActivity.g_BaseActivity != null) {
            Context context = MainMenuActivity.g_BaseActivity.getContext();
            if(context != null) {
                // If there is no base activity or context, exoPlayer stays null and later play,
                // pause and setup calls do nothing.
                exoPlayer = new ExoPlayer.Builder(context).build();
            }
        }

        if(MainMenuActivity.musicHandlerRadio != null) {
            // Listeners belong to the released instance, so the radio handler must be added again
            // to the new one.
            MainMenuActivity.musicHandlerRadio.setTrackChangedListener();
            if (mPlayWhenReady > -1)
                setupExoplayer(m_currentUri, mPlayWhenReady == 1);
            delayedStart = false;
        }
    }

    /**
     * Any exception from InitExoplayer sets delayedStart and schedules a single retry after 1000
     * ms on a Handler bound to the calling thread's Looper.
     */
    public void initializeExoPlayer(){
        if(delayedStart)
            return;
        try {
            InitExoplayer();
        }catch (Exception e){
            delayedStart = true;
            Handler handler = new Handler();
            //TODO: review the execute time here
            handler.postDelayed(this::retryInitExoplayer,1000 );
        }

    }

    //The delayed retry ends the delayed start whether it works or not, so a later start can try again
    private void retryInitExoplayer(){
        try {
            InitExoplayer();
        }catch (Exception e){
            e.printStackTrace();
        }
        delayedStart = false;
    }

    /**
     * Returns 1 when the source was prepared on an existing player, else 0. A null URI throws on
     * equals, which setupExoplayer catches and retries.
     */
    private int setExoplayer(Uri m_fileURI, Boolean streamMode){
        mSetUpReady = false;
        boolean notNewSong= false;
        if (m_fileURI.equals(m_currentUri)) {
            notNewSong = true;
        } else
            m_currentUri = m_fileURI;

        Context origctx = MainMenuActivity.g_BaseActivity.getContext();
        int exoPlayerState = 0;
        //TODO: take care of depricated methods
        DefaultDataSourceFactory defdataSourcefactory = new DefaultDataSourceFactory(origctx, Util.getUserAgent(origctx, origctx.getString(R.string.app_name)));
        ((Activity)origctx).getWindow().getDecorView().findViewById(android.R.id.content);
        ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(defdataSourcefactory).createMediaSource(MediaItem.fromUri(m_fileURI));

        if(exoPlayer!=null) {
            if(source!=null) {
                exoPlayer.prepare(source);
                exoPlayerState = 1;
            }
        }

        // Re-preparing the same URI returns to the saved position and holds it paused; streamMode
        // alone then decides whether it plays.
        if(notNewSong && exoPlayer!= null) {
            exoPlayer.seekTo(m_currentPosition);
            PauseExoplayer();
        }

        if(exoPlayer != null && streamMode)
            ResumeExoplayer();

        // Skipped when an exception is thrown above, so the flag stays false until
        // retrySetExoplayer finishes.
        mSetUpReady = true;
        return exoPlayerState;
    }
    /**
     * Returns 0 when a setup is already running, setExoplayer's 0 or 1 on a direct run, 2 when an
     * exception scheduled a 2000 ms retry, and BUFFERING (3) when an init retry is pending.
     */
    public int setupExoplayer(Uri m_fileURI, Boolean streamMode){

        if(!mSetUpReady)
            return 0;

        if(!delayedStart) {
            try {
                return setExoplayer(m_fileURI, streamMode);
            }catch (Exception e){
                /** If this is called right after initializePlayer, the exoPlayer may not be
                 * initialized yet, so retry after a delay of 2 seconds.*/
                Handler handler = new Handler();
                handler.postDelayed(() -> retrySetExoplayer(m_fileURI, streamMode),2000);
                return 2;
            }
        }
        else {
            /** If it's in delayedStart mode, need to wait even a bit longer.*/
            Handler handler = new Handler();
            handler.postDelayed(() -> retrySetExoplayer(m_fileURI, streamMode),1500);
            return MusicHandlerRadio.BUFFERING;
        }

    }

    //A retried setup that fails again is marked as an error and leaves the next setup free to run
    private void retrySetExoplayer(Uri m_fileURI, Boolean streamMode){
        try {
            setExoplayer(m_fileURI, streamMode);
        }catch (Exception e){
            mSetUpReady = true;
            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
            e.printStackTrace();
        }
    }

    public void PauseExoplayer(){
        if(exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    public void ResumeExoplayer(){
        if(exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    public void StopExoplayer(){
        if(exoPlayer != null)
            exoPlayer.stop();
    }

    /**
     * Calls StopMyService on every call, also when no player exists.
     */
    public void ReleaseExoplayer(){
        StopExoplayer();
        if(exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        MyService.instance.StopMyService();
    }

    /**
     * A player that is ready but paused, or still buffering, counts as not playing.
     */
    public boolean isPlaying(){
        return exoPlayer != null && (exoPlayer.getPlaybackState() == Player.STATE_READY) && exoPlayer.getPlayWhenReady();
    }

    public ExoPlayer exoPlayerInstance(){
        return exoPlayer;
    }
}
