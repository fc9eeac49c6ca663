/*
 * Keeps the media session playback state and the notification's single action button in step with
 * ExoPlayer's state. The notification manager, builder and notification come from the service's
 * static instance at construction time, so the service must already exist. On each state change
 * the listener publishes a PlaybackStateCompat to the service's session, replaces the notification
 * actions, and reposts the notification under the service's notification id.
 */
package lanrito.trance.vj.musicvisualizer.mediastyle;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.Player;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;

public class ExoplayerStateListener implements Player.Listener {

    /**
     * Captured once from the service instance when the listener is built.
     */
    private final NotificationManager notificationManager = MyService.instance.notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    private final Notification notification = MyService.instance.notification;

    public ExoplayerStateListener(){
        notificationBuilder = MyService.instance.notificationBuilder;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Ready while playing shows Pause; ready while paused, idle, ended and any other state
        // show Play. Buffering shows a progress icon whose tap sends a play request. Clearing the
        // actions first keeps exactly one button on the notification.
        switch (playbackState){
            case Player.STATE_READY:
                if(playWhenReady) {
                    setPlayback(PlaybackStateCompat.STATE_PLAYING);
                    notificationBuilder.clearActions();
                    notificationBuilder.addAction(generateAction(KeyEvent.KEYCODE_MEDIA_PAUSE));
                    notificationManager.notify(MyService.notificationID, notificationBuilder.build());
                }
                else{
                    setPlayback(PlaybackStateCompat.STATE_PAUSED);
                    notificationBuilder.clearActions();
                    notificationBuilder.addAction(generateAction(KeyEvent.KEYCODE_MEDIA_PLAY));
                    notificationManager.notify(MyService.notificationID, notificationBuilder.build());
                }
                break;
            case Player.STATE_BUFFERING:
                setPlayback(PlaybackStateCompat.STATE_BUFFERING);
                notificationBuilder.clearActions();
                notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.progressbaricon, "Buffering", MediaButtonReceiver.buildMediaButtonPendingIntent(MyService.instance, PlaybackStateCompat.ACTION_PLAY)));
                notificationManager.notify(MyService.notificationID, notificationBuilder.build());
                break;
            case Player.STATE_IDLE:
                setPlayback(PlaybackStateCompat.STATE_PAUSED);
                notificationBuilder.clearActions();
                notificationBuilder.addAction(generateAction(KeyEvent.KEYCODE_MEDIA_PLAY));
                notificationManager.notify(MyService.notificationID, notificationBuilder.build());
                break;
            case Player.STATE_ENDED:
                setPlayback(PlaybackStateCompat.STATE_STOPPED);
                notificationBuilder.clearActions();
                notificationBuilder.addAction(generateAction(KeyEvent.KEYCODE_MEDIA_PLAY));
                notificationManager.notify(MyService.notificationID, notificationBuilder.build());
                break;
            default:
                setPlayback(PlaybackStateCompat.STATE_PAUSED);
                notificationBuilder.clearActions();
                notificationBuilder.addAction(generateAction(KeyEvent.KEYCODE_MEDIA_PLAY));
                notificationManager.notify(MyService.notificationID, notificationBuilder.build());
                break;
        }

        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    /**
     * Every state is published with position 2 and playback speed 1, and with only play and pause
     * as supported actions. Controllers therefore see the same position whatever is playing.
     */
    void setPlayback(int state){

            PlaybackStateCompat x = new PlaybackStateCompat.Builder()
                    .setState(state, 2L, 1)
                    .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE)
                    .build();
            MyService.mSession.setPlaybackState(x);
    }

    /**
     * Builds a notification button whose pending intent sends the matching media button action to
     * the service through MediaButtonReceiver. Any other key code gives null; the shown callers
     * pass only play and pause.
     */
    public NotificationCompat.Action generateAction(int keyCode){
        switch (keyCode){
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                return new NotificationCompat.Action(R.drawable.play_img, "Play", MediaButtonReceiver.buildMediaButtonPendingIntent(MyService.instance, PlaybackStateCompat.ACTION_PLAY));
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return new NotificationCompat.Action(R.drawable.ic_pause_radio_new, "Pause", MediaButtonReceiver.buildMediaButtonPendingIntent(MyService.instance, PlaybackStateCompat.ACTION_PAUSE));
            case KeyEvent.KEYCODE_MEDIA_STOP:
                return new NotificationCompat.Action(R.drawable.quantum_ic_stop_white_24, "Stop", MediaButtonReceiver.buildMediaButtonPendingIntent(MyService.instance, PlaybackStateCompat.ACTION_STOP));
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                return new NotificationCompat.Action(R.drawable.btn_next, "Next", MediaButtonReceiver.buildMediaButtonPendingIntent(MyService.instance, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                return new NotificationCompat.Action(R.drawable.btn_previous, "Previous", MediaButtonReceiver.buildMediaButtonPendingIntent(MyService.instance, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
            default:
                return null;
        }
    }
}
