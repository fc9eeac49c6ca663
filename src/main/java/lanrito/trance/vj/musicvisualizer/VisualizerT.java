/*
 * Subclass of the platform Visualizer that only forwards the session id and adds Serializable.
 */
package lanrito.trance.vj.musicvisualizer;

import android.media.audiofx.Visualizer;

import java.io.Serializable;

public class VisualizerT extends Visualizer implements Serializable  {

  public VisualizerT(int audioSession) throws UnsupportedOperationException,
      RuntimeException {
      super(audioSession);
  }

}
