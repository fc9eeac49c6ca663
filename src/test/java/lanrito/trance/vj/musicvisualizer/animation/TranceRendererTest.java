/*
 * Robolectric tests of AstralRenderer drawing a TranceVisualizer. start builds a renderer on a
 * 1080x1920 surface, and frames are drawn with null GL while RecordingShadowGLES20 records the
 * star colours, the sphere colour array, frame counts and overruns. Frames made under different
 * player FFT bytes or mic samples are compared to show the colours follow the input. setUp resets
 * the recorder and the static flags of MainMenuActivity, GLActivity, SettingsHandlerMM and
 * VisualizerHandler, because these statics outlive a single test. A last test checks the range of
 * RandomLibrary.Intervall.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.trance.vj.musicvisualizer.shadows.RecordingShadowGLES20;
import lanrito.trance.vj.musicvisualizer.utilities.RandomLibrary;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TranceRendererTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The recorder's lists and counters are static, so values from an earlier test would
        // otherwise leak in.
        RecordingShadowGLES20.reset();
        MainMenuActivity.type = 1;
        MainMenuActivity.paid = false;
        MainMenuActivity.adMic = false;
        GLActivity.visualizeFocus = true;
        GLActivity.enableGyroscope = false;
        SettingsHandlerMM.mic_state = false;
        VisualizerHandler.mFFTBytes = null;
    }

    private TranceVisualizer visual;

    /** The visual arrives after the surface, as GLActivity sets it in onResume. */
    private AstralRenderer start(int visualizer) {
        SettingsHandlerMM.visualizer = visualizer;
        SettingsHandlerMM.currentActivity = 1;
        new SettingsHandlerMM(app, false).valuesOnCreate();
        // A zero delay keeps onDrawFrame from waiting. VisualizerScreenTest shows that a draw
        // takes at least loopDelay milliseconds.
        ThreeDVisual.loopDelay = 0;
        visual = new TranceVisualizer(app);
        AstralRenderer renderer = new AstralRenderer();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        visual.initialize();
        // The visual is set only after the surface callbacks, in the same order GLActivity uses.
        renderer.setCurrentVisual(visual);
        return renderer;
    }

    /** The star colours of one frame. */
    private static List<float[]> frame(AstralRenderer renderer) {
        renderer.onDrawFrame(null);
        // The list is copied because the next frame's glClear empties the shared list.
        return new ArrayList<>(RecordingShadowGLES20.UNIFORM_COLORS);
    }

    static boolean same(List<float[]> a, List<float[]> b) {
        // deepEquals compares the float arrays by content, pair by pair in order.
        return Arrays.deepEquals(a.toArray(), b.toArray());
    }

    static boolean white(float[] colours) {
        // Uses exact comparison: a channel of 0.999f already counts as not white.
        for (float c : colours) if (c != 1.0f) return false;
        return true;
    }

    /**
     * Returns 1024 bytes, all zero except [from, to). For example, fft(2, 40, 90) sets bytes 2
     * through 39 to 90.
     */
    private static byte[] fft(int from, int to, int value) {
        byte[] bytes = new byte[1024];
        for (int i = from; i < to; i++) bytes[i] = (byte) value;
        return bytes;
    }

    @Test
    public void playerFftColoursTheStarsAndSpheresOfEachVisualizer() {
        // Marks music as playing. withoutAudioTheStarsPulseOverWhiteSpheres omits this and gets
        // white spheres.
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        for (int visualizer = 1; visualizer <= 3; visualizer++) {
            AstralRenderer renderer = start(visualizer);
            VisualizerHandler.mFFTBytes = fft(2, 40, 90);
            // The first frame is dropped. From the second on, an unchanged FFT must give identical
            // star colours.
            frame(renderer);
            List<float[]> bass = frame(renderer);
            float[] bassSpheres = RecordingShadowGLES20.attribColors;
            assertTrue(bass.size() > 1000);
            assertTrue("visualizer " + visualizer, same(bass, frame(renderer)));
            // Moving the energy from bytes 2–39 to bytes 100–899 must change both the star colours
            // and the sphere colours.
            VisualizerHandler.mFFTBytes = fft(100, 900, 40);
            assertFalse("visualizer " + visualizer, same(bass, frame(renderer)));
            assertFalse(white(bassSpheres));
            assertFalse(Arrays.equals(bassSpheres, RecordingShadowGLES20.attribColors));
            // No glDrawArrays call may reach past the end of the position array in use.
            assertEquals(0, RecordingShadowGLES20.overruns);
        }
    }

    @Test
    public void micSamplesColourTheVisual() {
        MainMenuActivity.adMic = true;
        SettingsHandlerMM.mic_state = true;
        AstralRenderer renderer = start(2);
        // Held in an array so the anonymous source can read a value the test changes later.
        final double[] hz = {300};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++)
                    data[offset + i] = (short) (12000 * Math.sin(2 * Math.PI * hz[0] * i / 11025));
                return size;
            }
        });
        AudioRecord record = new AudioRecord(0, 11025, 2, 2, AudioRecord.getMinBufferSize(11025, 2, 2));
        record.startRecording();
        visual.setAudioRecord(record);
        frame(renderer);
        List<float[]> low = frame(renderer);
        assertTrue(same(low, frame(renderer)));
        hz[0] = 3000;
        assertFalse(same(low, frame(renderer)));
        // Clears the source so later tests do not read this sine.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void withoutAudioTheStarsPulseOverWhiteSpheres() {
        AstralRenderer renderer = start(3);
        VisualizerHandler.mFFTBytes = fft(2, 40, 90);
        List<float[]> first = frame(renderer);
        // With no music active, a fixed FFT still gives different colours from one frame to the
        // next, and the spheres stay white.
        assertFalse(same(first, frame(renderer)));
        assertTrue(white(RecordingShadowGLES20.attribColors));
        assertEquals(0, RecordingShadowGLES20.overruns);
    }

    @Test
    public void pausedRendererDrawsNothingUntilTheVisualIsSetAgain() {
        AstralRenderer renderer = start(1);
        // While paused, onDrawFrame issues no glClear. Setting the visual again makes the next
        // draw clear a frame.
        renderer.mPaused = true;
        int frames = RecordingShadowGLES20.frames;
        renderer.onDrawFrame(null);
        assertEquals(frames, RecordingShadowGLES20.frames);
        renderer.setCurrentVisual(visual);
        renderer.onDrawFrame(null);
        assertTrue(RecordingShadowGLES20.frames > frames);
    }

    @Test
    public void randomPicksCoverTheirWholeIntervalAndNoMore() {
        Random random = new Random(7);
        boolean[] seen = new boolean[10];
        // With a fixed seed, 1000 picks must hit every value from 10 to 19. A pick below 10 or
        // above 19 would index outside the ten-slot array and fail.
        for (int i = 0; i < 1000; i++) seen[RandomLibrary.Intervall(random, 10, 19) - 10] = true;
        for (boolean value : seen) assertTrue(value);
        // Equal bounds must return that bound.
        assertEquals(5, RandomLibrary.Intervall(random, 5, 5));
    }
}
