/*
 * Routes media session play and pause commands to the running service and ignores them when no
 * service instance exists. Play calls the service's playOrPause and clears the activity's
 * pressedPause flag. Pause goes through the same onMediaButton path as a hardware pause key. Stop
 * and button events keep the base behaviour.
 */
package lanrito.trance.vj.musicvisualizer.mediastyle;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    @Override
    public void onPlay() {
        super.onPlay();
        if(MyService.instance != null) {
            MyService.instance.playOrPause();
            GLActivity.pressedPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(MyService.instance != null) {
            MyService.instance.onMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        return super.onMediaButtonEvent(mediaButtonEvent);
    }

}
