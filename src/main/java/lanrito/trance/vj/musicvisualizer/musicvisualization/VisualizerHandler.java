/*
 * Captures frequency data from the device's audio output with an Android Visualizer and publishes
 * the newest frame through the static mFFTBytes array. The constructor clears that array and calls
 * link only when a player instance exists and settings allow music. link then requires both the
 * audio-recording and the audio-reading permission before it calls InitialiseVisualser.
 * Initialisation releases any earlier visualizer, builds a new one, sets the capture size and
 * registers an FFT-only listener whose callback overwrites mFFTBytes. Releasing disables capture
 * at once and frees the native object one second later.
 */
package lanrito.trance.vj.musicvisualizer.musicvisualization;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import java.io.Serializable;

import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class VisualizerHandler implements Serializable {
    /**
     * Latest FFT frame, shared by all instances. It stays null until the first capture arrives, so
     * readers must handle null.
     */
    public static byte[] mFFTBytes;
    /**
     * Session 0 attaches the visualizer to the global output mix rather than to one player's
     * session.
     */
    private final static int sessionId = 0;
    private final Context context;
    private Visualizer mVisualizer;

    public VisualizerHandler(Context context) {
        this.context = context;
        mFFTBytes = null;

        if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null
                && SettingsHandlerMM.musicAllowed) {
            link();
        }
    }

    private void InitialiseVisualser() {
        try {
            ReleaseVisualiser();
            mVisualizer = null;

            mVisualizer = new Visualizer(sessionId);

            // The capture size can only be changed while the visualizer is disabled.
            mVisualizer.setEnabled(false);

            // The range is {min, max}. The max is used when it is present and positive, so {128,
            // 1024} gives 1024; otherwise 1024 is set directly.
            if (Visualizer.getCaptureSizeRange().length > 1 && Visualizer.getCaptureSizeRange()[1] > 0) {
                mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            } else {
                mVisualizer.setCaptureSize(1024);
            }
        } catch (UnsupportedOperationException ignored) {
            if (mVisualizer != null) {
                try {
                    ReleaseVisualiser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVisualizer = null;
            }
            return;
        } catch (Exception e) {
            return;
        }

        try {
            Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                  int samplingRate) {
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes,
                                             int samplingRate) {
                    updateVisualizerFFT(bytes);
                }
            };

            // Rates are in milliHertz. A maximum of 20000 gives 10000, about ten FFT frames a
            // second. The same 10000 is used when half the reported maximum is zero or less.
            int rate = Visualizer.getMaxCaptureRate() / 2;
            if (rate <= 0) rate = 10000;
            // Waveform capture is off and FFT capture is on, so only onFftDataCapture receives
            // data.
            mVisualizer.setDataCaptureListener(captureListener, rate, false, true);
            mVisualizer.setEnabled(true);
        } catch (UnsupportedOperationException ignored) {
            if (mVisualizer != null) {
                try {
                    ReleaseVisualiser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVisualizer = null;
            }
        } catch (Exception e) {
            // Try again later on the main thread
            new Handler(Looper.getMainLooper()).postDelayed(this::InitialiseVisualser, 2000);
        }
    }

    private void link() {
        // Without a context the permission checks cannot run, so no visualizer is created.
        if (context == null) return;

        boolean RECORD_AUDIO = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean READ_STORAGE;
        // From Android 13 audio is read with READ_MEDIA_AUDIO; older versions check
        // READ_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            READ_STORAGE = ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else {
            READ_STORAGE = ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        // Both permissions must be granted; otherwise nothing starts and mFFTBytes stays null.
        if (RECORD_AUDIO && READ_STORAGE) {
            if (mVisualizer != null) {
                mVisualizer.setEnabled(false);
            }
            mVisualizer = null;
            InitialiseVisualser();
        }
    }

    private void updateVisualizerFFT(byte[] bytes) {
        // The callback's array is stored as is and replaces the previous frame.
        mFFTBytes = bytes;
    }

    void ReleaseVisualiser() {
        if (null != mVisualizer) {
            try {
                mVisualizer.setEnabled(false);
                // Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one.
                Handler handler = new Handler();
                // The local copy keeps the delayed release aimed at this instance even if
                // mVisualizer is replaced before the second passes.
                Visualizer visualizer = mVisualizer;
                handler.postDelayed(() -> visualizer.release(), 1000);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // This path casts context to Activity, so it reaches MainMenuActivity only when
                // the handler was built with an Activity.
                context.startActivity(new Intent(((Activity) context).getBaseContext(),
                        MainMenuActivity.class));
            }
        }
    }

    /**
     * Public entry point for owners; it only delegates to ReleaseVisualiser.
     */
    public void release() {
        ReleaseVisualiser();
    }
}
