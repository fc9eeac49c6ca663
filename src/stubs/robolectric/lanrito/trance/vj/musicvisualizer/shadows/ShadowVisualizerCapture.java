package lanrito.trance.vj.musicvisualizer.shadows;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Stand-in for the device's audio capture (android.media.audiofx.Visualizer) in tests: Robolectric's
 * ShadowVisualizer, plus the capture size range and the maximum capture rate that a device reports.
 */
@Implements(Visualizer.class)
public class ShadowVisualizerCapture extends ShadowVisualizer {

    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[] {128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }
}
