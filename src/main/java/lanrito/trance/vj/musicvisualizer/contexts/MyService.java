/*
 * Foreground service that owns the media session and the media-style notification, and drives the
 * shared ExoPlayer through ExoPlayerHandler. Each onStartCommand registers a media-button
 * receiver in place of the last one, builds the session if there is none, posts the notification
 * through startForeground and passes the intent's button to the session. When no player exists yet,
 * it then initializes one and attaches a state listener. onDestroy unregisters the receiver and
 * releases the session. Other code reaches the service through the static instance and mSession. The
 * static activityChanging flag turns the next pause or resume into a no-op. Song text from
 * UpdateSongInfo goes to the on-screen views cut to length, and to the notification in full.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.res.ResourcesCompat;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.ExoPlayer;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.trance.vj.musicvisualizer.mediastyle.ExoplayerStateListener;
import lanrito.trance.vj.musicvisualizer.mediastyle.MediaButtonIntentReceiver;
import lanrito.trance.vj.musicvisualizer.mediastyle.MediaSessionCallback;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;

public class MyService extends Service {
    private static final String TAG = "MyService";
    private String currentArtistNotif;
    private String currentTitleNotif;
    private TextView artist_View = null;
    private TextView title_View = null;
    private String currentTitleGLAct = "";
    private String currentArtistGLAct = "";

    public static final String START_SERVICE = "start";
    public static final String FOREGROUND_SERVICE = "foreground";
    private final String CHANNEL_ID = "trance_channel_01";
    /**
     * The same id is used by startForeground and every notify call, so each update replaces the
     * one notification.
     */
    public static final int notificationID = 47773;
    public Boolean isForeGroundService = false;
    public String STOP_SERVICE = "stop";

    private MediaButtonIntentReceiver mediaButtonIntentReceiver;
    /**
     * Static, built by the first onStartCommand and released at onDestroy. It must exist before
     * doForegroundThings, because the MediaStyle reads its token.
     */
    public static MediaSessionCompat mSession;
    public static MyService instance;
    /**
     * Set during screen changes. PauseExoplayer and ResumeExoplayer each consume it, and
     * onStartCommand clears it.
     */
    public static boolean activityChanging = false;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;

    /**
     * Builds a PendingIntent that opens MainMenuActivity on top of a back stack taken from its
     * declared parents. FLAG_IMMUTABLE is the mutability flag recent Android requires for
     * PendingIntents.
     */
    private PendingIntent createIntent() {
        Intent intent = new Intent(this, MainMenuActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity.class);
        stackBuilder.addNextIntent(intent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        isForeGroundService = false;
        instance = this;
    }


    /**
     * Creates or updates the low-importance channel. It fills in fallback text first so the title
     * and text are never null. The builder gets a single Play action, which is index 0 in the
     * compact view. Dismissing the notification sends ACTION_STOP through MediaButtonReceiver.
     */
    public void doForegroundThings() {
        CharSequence name = getString(R.string.channel_name);
        String description = getString(R.string.channel_description);
        final NotificationChannel channel=new NotificationChannel(CHANNEL_ID,name,NotificationManager.IMPORTANCE_LOW);

        channel.setDescription(description);
        notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        setInfoForNotification();

        final PendingIntent pendingIntent = createIntent();

        isForeGroundService = true;

        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon_fill)
                            .setContentTitle(currentArtistNotif)
                            .setContentText(currentTitleNotif)
                            .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP))
                            .setPriority(NotificationCompat.PRIORITY_LOW)
                            .setContentIntent(pendingIntent)
                                .addAction(generateAction(KeyEvent.KEYCODE_MEDIA_PLAY))

                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mSession.getSessionToken())
                        .setShowActionsInCompactView(0))

                .setAutoCancel(true)
                .setOngoing(false)

        ;
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        showNotification();
    }
    /**
     * Any exception from build() or startForeground is printed and ignored. If build() throws, the
     * notification field keeps its previous value.
     */
    public void showNotification(){
        try {
            notification = notificationBuilder.build();
            startForeground(notificationID, notification);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if (mediaButtonIntentReceiver != null) unregisterReceiver(mediaButtonIntentReceiver);
        mediaButtonIntentReceiver = new MediaButtonIntentReceiver();
        final IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(mediaButtonIntentReceiver, mediaFilter,  RECEIVER_NOT_EXPORTED);

        initMediaSession();
        doForegroundThings();

        // MediaButtonReceiver.handleIntent ignores intents that are not ACTION_MEDIA_BUTTON, so a
        // plain start intent passes through harmlessly.
        MediaButtonReceiver.handleIntent(mSession,intent);

        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case START_SERVICE:
                    break;
            }
        }

        // Initialization runs on the calling thread, and the listener is attached afterwards on the
        // same thread, the player's own, once to each new player.
        if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() == null) {
            InitializeExoplayer();

            ExoPlayer player = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
            if (player != null) player.addListener(new ExoplayerStateListener());
        }

        // Clears a flag left over from a screen change, so it can't swallow a later pause.
        activityChanging=false;
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }
    /**
     * Starts a new thread for every call, with no pooling, no result and no error handling beyond
     * the thread's default.
     */
    public static void performOnBackgroundThread(final Runnable runnable) {
        final Thread t = new Thread() {
            @Override
            public void run() {
                runnable.run();
            }
        };
        t.start();
    }
    /**
     * Only the session metadata gets the new strings. The notification is reposted from the
     * existing Notification object, not rebuilt from these values.
     */
    public void getMetadata(String mTitle, String mArtist){
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE,mTitle);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,mArtist);

        MediaMetadataCompat metadata = builder.build();
        mSession.setMetadata(metadata);

        if(notification!=null) {
            notificationManager.notify(notificationID,notification);
        }
    }
    /**
     * Both keys call playOrPause, which acts on the current state rather than on the key; the pause
     * key only does so while the player plays. The key also sets GLActivity.pressedPause. Other
     * keycodes are ignored.
     */
    public void onMediaButton(int intentAction) {
        switch (intentAction) {
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (ExoPlayerHandler.GetExoplayerhandler().isPlaying()) playOrPause();
                GLActivity.pressedPause=true;
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                playOrPause();
                GLActivity.pressedPause=false;
                break;
        }
    }

    /**
     * Radio mode comes from "radio_chosen_in_the_hood" and defaults to true when missing. In radio
     * mode, MusicHandlerRadio.state PLAYING stops the player, PAUSED or IDLE changes channel, and
     * any other value opens RadioFragmentActivity. Outside radio mode, a stopped player restarts at
     * currentSongIndex and a playing one is paused.
     */
    public void playOrPause(){
        SharedPreferences sharedPreferencesLocation = getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferencesLocation.edit();

        if (sharedPreferencesLocation.getBoolean("radio_chosen_in_the_hood", true)) {
            if (RadioFragmentActivity.currentPlayingFragment == -1) {
                // A currentPlayingFragment of -1 becomes 0 before any branch runs.
                RadioFragmentActivity.currentPlayingFragment = 0;
            }
            if (MusicHandlerRadio.state == MusicHandlerRadio.PLAYING) {
                MyService myService = MyService.instance;
                if (myService != null) myService.StopExoplayer();
            }
            else if (MusicHandlerRadio.state == MusicHandlerRadio.PAUSED){
                if(MainMenuActivity.musicHandlerRadio!=null) MainMenuActivity.musicHandlerRadio.changeChannel();
            }
            else if (MusicHandlerRadio.state == MusicHandlerRadio.IDLE) {
                if(MainMenuActivity.musicHandlerRadio!=null) MainMenuActivity.musicHandlerRadio.changeChannel();
            } else {
                final Intent intent = new Intent(getBaseContext(), RadioFragmentActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (!ExoPlayerHandler.GetExoplayerhandler().isPlaying()){
            // if exoplayer is not playing resume with current song
            if(MainMenuActivity.musicHandlerRadio!=null) MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex,true);
        } else {
            PauseExoplayer();
        }
    }

    /**
     * Maps KeyEvent codes to notification actions whose PendingIntents deliver the matching
     * PlaybackStateCompat action through MediaButtonReceiver. Any code not listed returns null.
     */
    public NotificationCompat.Action generateAction( int action){
        switch (action) {
            case KeyEvent.KEYCODE_MEDIA_PAUSE:

                // return action using ic_pause drawable
               return new NotificationCompat.Action(R.drawable.ic_pause_radio_new,"Pause",
                       MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE));

            case KeyEvent.KEYCODE_MEDIA_PLAY:

                // return action using play drawable
                return new NotificationCompat.Action(R.drawable.play_img,"Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY));

            case KeyEvent.KEYCODE_MEDIA_STOP: return new NotificationCompat.Action(R.drawable.quantum_ic_stop_white_24,"Stop",MediaButtonReceiver
                    .buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP));
            case KeyEvent.KEYCODE_MEDIA_NEXT: {

                return new NotificationCompat.Action(R.drawable.btn_next,"Next",MediaButtonReceiver
                        .buildMediaButtonPendingIntent(this,PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
            }
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                return new NotificationCompat.Action(R.drawable.btn_previous,"Previous",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this,PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
            // case action was anything else, do nothing.
            default:
                return null;
        }
    }


    @Override
    public boolean onUnbind(Intent intent) {
        unregisterReceiver(mediaButtonIntentReceiver);
        mediaButtonIntentReceiver = null;
        return super.onUnbind(intent);
    }


    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }



    /**
     * Makes the session unless one exists. The two flags let it receive media buttons and transport
     * controls. The playback state offers only play and pause. setActive(true) is needed for the
     * session to receive button events.
     */
    private void initMediaSession() {
        if (mSession != null) return;
        mSession = new MediaSessionCompat(this, "MyService");
        mSession.setCallback(new MediaSessionCallback());
        mSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        );

        mSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE)
                .build());

        mSession.setActive(true);
    }

    @Override
    public IBinder onBind(Intent intent) {return null;}

    // Binder giving local clients access to this service.
    public class LocalBinder extends Binder {
        public MyService getService() {
            return MyService.this;
        }
    }



    private void InitializeExoplayer(){
        ExoPlayerHandler.GetExoplayerhandler().initializeExoPlayer();
    }


    /**
     * Consumes the flag. If activityChanging is true, this call only clears it and returns. The
     * next call pauses the player and reposts a freshly built notification.
     */
    public void PauseExoplayer(){
        if(activityChanging) {
            activityChanging=false;
            return;
        }
        ExoPlayerHandler.GetExoplayerhandler().PauseExoplayer();
        notificationManager.notify(notificationID, notificationBuilder.build());

    }
    /**
     * Same one-shot skip as PauseExoplayer, applied to resuming.
     */
    public void ResumeExoplayer(){
        if(activityChanging) {
            activityChanging=false;
            return;
        }
        ExoPlayerHandler.GetExoplayerhandler().ResumeExoplayer();
        notificationManager.notify(notificationID, notificationBuilder.build());

    }

    /**
     * Ignores activityChanging. It reposts the last built notification only if one exists.
     */
    public void StopExoplayer(){
        ExoPlayerHandler.GetExoplayerhandler().StopExoplayer();
        if(notification!=null) {
            notificationManager.notify(notificationID, notification);
        }
    }
    public void ReleaseExoplayer(){
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
    }

    /**
     * stopForeground(true) also removes the notification. The foreground flag is cleared before
     * stopSelf.
     */
    public void StopMyService(){
        stopForeground(true);
        try{
            isForeGroundService = false;
            stopSelf();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Both views must be non-null. The font is loaded through MainMenuActivity.g_BaseActivity, and
     * the current text is shown right away.
     */
    public void SetTextViews(TextView artistView, TextView titleView){
        artist_View=artistView;
        title_View=titleView;

        artist_View.setTypeface(ResourcesCompat.getFont(MainMenuActivity.g_BaseActivity.getContext(), R.font.carter_one));
        title_View.setTypeface(ResourcesCompat.getFont(MainMenuActivity.g_BaseActivity.getContext(), R.font.carter_one));
        SetTextToViews();

    }
    /**
     * Titles are cut to 40 characters for the views. A non-empty artist gets ":" appended, and if
     * the result is 40 or more characters it is cut to 39 plus ":". Example: a 50-character artist
     * becomes 51 characters with the colon, then the first 39 plus ":" for 40. The notification
     * copies keep their full length. Null arguments would throw.
     */
    public void UpdateSongInfo(String currentTitle, String currentArtist){
        int maxLengthForActivity = 40;

        currentTitleGLAct = currentTitle.length()<maxLengthForActivity? currentTitle : currentTitle.substring(0,maxLengthForActivity);

        if(!currentArtist.isEmpty()) currentArtist = currentArtist+":";
        currentArtistNotif = currentArtist;
        currentArtistGLAct = currentArtistNotif.length()<maxLengthForActivity? currentArtistNotif : currentArtistNotif.substring(0,maxLengthForActivity-1)+":";
        currentTitleNotif = currentTitle;


        SetTextToViews();
    }


    /**
     * Updates the views and the notification text fields but does not post the notification.
     */
    private void SetTextToViews(){

        if(artist_View!=null && currentArtistGLAct!=null) artist_View.setText(currentArtistGLAct);
        if(title_View!=null && currentTitleGLAct!=null) title_View.setText(currentTitleGLAct);

        setInfoForNotification();

    }

    /**
     * Only null or empty values are replaced: with yy1 and yy2 normally, or yy3 and yy4 while
     * MusicHandlerRadio.audiofocus_loss is true. Example: audiofocus_loss true and an empty title
     * gives yy3. A filled value is kept when focus changes.
     */
    private void setInfoForNotification() {
        if (currentTitleNotif==null) currentTitleNotif="";
        if(currentArtistNotif==null) currentArtistNotif="";

        if (!MusicHandlerRadio.audiofocus_loss) {
            if(currentTitleNotif.length()<1){
                currentTitleNotif=getResources().getString(R.string.yy1);
            }
            if (currentArtistNotif.length() < 1) {
                currentArtistNotif=getResources().getString(R.string.yy2);
            }
        } else {
            if(currentTitleNotif.length()<1){
                currentTitleNotif=getResources().getString(R.string.yy3);
            }
            if (currentArtistNotif.length() < 1) {
                currentArtistNotif=getResources().getString(R.string.yy4);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mediaButtonIntentReceiver != null) unregisterReceiver(mediaButtonIntentReceiver);
        if (mSession != null) mSession.release();
        mSession = null;
        super.onDestroy();
    }

    /**
     * Runs when the user removes the app's task. It releases the player, closes audio focus if
     * musicHandlerRadio exists, removes the notification and stops the service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
        if (MainMenuActivity.musicHandlerRadio != null) {
            MainMenuActivity.musicHandlerRadio.closeFocus();
        }
        stopForeground(true);
        stopSelf();
    }
}
