/*
 * Captures audio waveform and FFT data with a platform Visualizer. The newest arrays are published
 * through the static fields mBytes and mFFTBytes for other code to read. The constructor clears
 * both buffers and links only when a player is given and music is allowed. link builds the
 * visualizer on the static sessionId rather than the player's own session. It registers a capture
 * listener, enables the visualizer, and ties its shutdown to player completion.
 */
package lanrito.trance.vj.musicvisualizer;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import java.io.Serializable;

public class VisualizerHandler implements Serializable {
  VisualizerT mVisualizer;
  /**
   * Static and shared by every instance; link reads it when creating the visualizer.
   */
  public static int sessionId = 0;
  MediaPlayerT mediaPlayerT;
  MusicHandlerRadio musicHandlerRadio;
  public static byte[] mBytes;
  public static byte[] mFFTBytes;

  public VisualizerHandler(MediaPlayerT mediaPlayerT, MusicHandlerRadio musicHandlerRadio) {
    this.mediaPlayerT = mediaPlayerT;
    this.musicHandlerRadio = musicHandlerRadio;
    // Readers see null until the first capture arrives after construction.
    mBytes = null;
    mFFTBytes = null;
    if((mediaPlayerT != null)&&(SettingsHandlerMM.musicAllowed)) {
      link(mediaPlayerT);
    }
  }

 public void link(MediaPlayer player) {

    mVisualizer = null;

    // Create a VisualizerT on the audio session ID.
    mVisualizer = new VisualizerT(sessionId);
    // The capture size can only be changed while the visualizer is disabled.
    mVisualizer.setEnabled(false);

    // Use the largest supported capture size
    try {
      // getCaptureSizeRange returns {min, max}, so index 1 selects the maximum.
      mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }
    // Store captured waveform and FFT data in the static buffers
    Visualizer.OnDataCaptureListener captureListener
        = new Visualizer.OnDataCaptureListener() {
      @Override
      public void onWaveFormDataCapture(Visualizer visualizer,
                    byte[] bytes, int samplingRate) {
        updateVisualizer(bytes);
      }
      @Override
      public void onFftDataCapture(Visualizer visualizer,
                    byte[] bytes, int samplingRate) {
        updateVisualizerFFT(bytes);
      }
    };

    // The rate is in milliHertz, here half the maximum. Both waveform and FFT capture are
    // requested.
    mVisualizer.setDataCaptureListener(
      captureListener, Visualizer.getMaxCaptureRate() / 2, true, true);

    // Enable Visualizer and disable it when playback completes
    mVisualizer.setEnabled(true);
    if(player != null) {
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          try {
            mVisualizer.setEnabled(false);
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }
        }
      });
    }
    if(player != null) {    
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() { @Override public
        boolean onError(MediaPlayer player, int what, int extra) {
          // Returning false makes MediaPlayer also call the completion listener, which disables
          // the visualizer.
          player.release();
          return false;
        }
      });
    }
  }

  public void updateVisualizer(byte[] bytes) {
    // Stores the array itself; each capture replaces the previous one.
    mBytes = bytes;
  }

  public void updateVisualizerFFT(byte[] bytes) {
    mFFTBytes = bytes;
  }

  public void release() {
    if(mVisualizer != null)
      mVisualizer.release();
  }

}
