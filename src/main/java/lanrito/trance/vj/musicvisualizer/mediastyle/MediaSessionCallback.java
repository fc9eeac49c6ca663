package lanrito.trance.vj.musicvisualizer.mediastyle;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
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
            if (ExoPlayerHandler.GetExoplayerhandler().isPlaying()) MyService.instance.playOrPause();
            GLActivity.pressedPause = true;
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
