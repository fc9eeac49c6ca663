/*
 * Keeps one lazily created MediaPlayer subclass instance behind a synchronized getter;
 * removePlayer only drops the static reference, so the next get builds a new one.
 */
package lanrito.trance.vj.musicvisualizer;

import android.media.MediaPlayer;

import java.io.Serializable;

public class MediaPlayerT extends MediaPlayer implements Serializable {

	private static MediaPlayerT mediaPlayerT = null;
	private MediaPlayerT() {
	}
	
	static synchronized MediaPlayerT getMediaPlayerT() {
		if(mediaPlayerT == null) mediaPlayerT = new MediaPlayerT();
		return mediaPlayerT;
	}
	
	void removePlayer() {
		mediaPlayerT = null;
	}

}
