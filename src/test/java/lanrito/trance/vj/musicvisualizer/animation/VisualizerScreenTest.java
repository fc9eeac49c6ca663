/*
 * Robolectric tests of GLActivity, the visualizer screen. Each test starts the activity, reaches
 * its renderer and other private fields through ReflectionHelpers, and drives it with a GLImpl
 * instance as GL10, shadow audio and sensors, touch events and main-looper time. setUp resets the
 * static state of MainMenuActivity, SettingsHandlerMM and LiveWallpaperSettings and puts the
 * tutorial at its end, so a test starts there unless it moves the tutorial itself. The tests cover
 * the player's FFT, the mic, the speed buttons, the tap overlay, the gyroscope, and the tutorial's
 * steps and back-button behaviour.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.LiveWallpaperSettings;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity.FTUEStates;
import lanrito.trance.vj.musicvisualizer.shadows.RecordingShadowGLES20;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VisualizerScreenTest {

    private Application app;
    private SharedPreferences tutorial;
    private GL10 gl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        tutorial = app.getSharedPreferences("trance5fInthahood", 0);
        RecordingShadowGLES20.reset();
        MainMenuActivity.paid = false;
        MainMenuActivity.adGyro = false;
        MainMenuActivity.adMic = false;
        MainMenuActivity.type = 1;
        MainMenuActivity.musicHandlerRadio = null;
        // The activity writes tutorial progress through this editor, and the tests read it back
        // from the same preferences under key "3fsdh33fff".
        MainMenuActivity.editor = tutorial.edit();
        SettingsHandlerMM.visualizer = 1;
        SettingsHandlerMM.mic_state = false;
        // settingsStarted is a private static, so it is reset through reflection.
        ReflectionHelpers.setStaticField(LiveWallpaperSettings.class, "settingsStarted", false);
        tutorialAt(FTUEStates.END_TUTORIAL);
        // GLImpl is not in the public SDK, so it is built by class name. ShadowGLImpl lets its
        // class load, and its GL calls do nothing.
        gl = (GL10) Class.forName("com.google.android.gles_jni.GLImpl").getDeclaredConstructor().newInstance();
    }

    /**
     * Sets the current state and a queue holding that state and every later one in enum order. For
     * example, FILE_PLAYING queues FILE_PLAYING and all states after it.
     */
    private static void tutorialAt(FTUEStates state) {
        MainMenuActivity.currentFtueState = state.name();
        MainMenuActivity.statesQueue = new LinkedList<>(
                Arrays.asList(FTUEStates.values()).subList(state.ordinal(), FTUEStates.values().length));
    }

    private GLActivity start() {
        // setup runs create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(GLActivity.class).setup().get();
    }

    private AstralRenderer surface(GLActivity activity) {
        // The renderer's surface callbacks are called by hand, so this test thread draws every
        // frame itself.
        AstralRenderer renderer = ReflectionHelpers.getField(activity, "renderer");
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 1080, 1920);
        return renderer;
    }

    private List<float[]> frame(AstralRenderer renderer) {
        renderer.onDrawFrame(gl);
        // The list is copied because the next glClear empties it.
        return new ArrayList<>(RecordingShadowGLES20.UNIFORM_COLORS);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs the delayed tasks that fall due, such as the
        // overlay hiding and the tutorial steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void press(View view) {
        // A down followed by an up at (0, 0) makes one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static View surfaceView(GLActivity activity) {
        // The first child of the content frame, which is the view the tests tap.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void drawsTheColoursOfThePlayersFft() {
        // Grants audio permissions and marks music as playing before the activity is created.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        ActivityController<GLActivity> controller = Robolectric.buildActivity(GLActivity.class).create();
        ExoPlayerHandler.GetExoplayerhandler().initializeExoPlayer();
        // The player is initialised after create and before start.
        GLActivity activity = controller.start().postCreate(null).resume().visible().get();
        AstralRenderer renderer = surface(activity);
        Visualizer visualizer = ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "visualizerHandler"), "mVisualizer");
        final int[] band = {4};
        shadowOf(visualizer).setSource(new org.robolectric.shadows.ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                Arrays.fill(fft, (byte) 0);
                // Zeroes the FFT and then sets 40 bytes from band[0] to 80: bytes 4–43 at first,
                // and 600–639 after the change below.
                Arrays.fill(fft, band[0], band[0] + 40, (byte) 80);
                return Visualizer.SUCCESS;
            }
        });
        // Delivers the source's FFT to the activity's capture listener. It is triggered again
        // after band changes.
        shadowOf(visualizer).triggerDataCapture();
        frame(renderer);
        List<float[]> bass = frame(renderer);
        assertTrue(TranceRendererTest.same(bass, frame(renderer)));
        assertFalse(TranceRendererTest.white(RecordingShadowGLES20.attribColors));
        band[0] = 600;
        shadowOf(visualizer).triggerDataCapture();
        assertFalse(TranceRendererTest.same(bass, frame(renderer)));
        // Clears the player singleton so later tests build a fresh one.
        ReflectionHelpers.setStaticField(ExoPlayerHandler.class, "m_exoplayerHandler", null);
    }

    @Test
    public void theMicOpenedAtCreateIsTheOneThatRecords() {
        MainMenuActivity.adMic = true;
        SettingsHandlerMM.mic_state = true;
        ReflectionHelpers.setStaticField(GLActivity.class, "oldmic_state", false);
        ActivityController<GLActivity> controller = Robolectric.buildActivity(GLActivity.class).create();
        // The AudioRecord opened during create must still be the field's value after start,
        // postCreate and resume, and must be recording.
        AudioRecord opened = ReflectionHelpers.getField(controller.get(), "audioRecord");
        controller.start().postCreate(null).resume();
        assertSame(opened, ReflectionHelpers.getField(controller.get(), "audioRecord"));
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, opened.getRecordingState());
    }

    @Test
    public void speedButtonsChangeTheFramePacing() {
        GLActivity activity = start();
        AstralRenderer renderer = surface(activity);
        // The delay as set at create. One press of plus must lower it, and two presses of minus
        // must raise it above the start.
        float setting = ThreeDVisual.loopDelay;
        press(activity.findViewById(R.id.imageButtonPlus));
        assertTrue(ThreeDVisual.loopDelay < setting);
        press(activity.findViewById(R.id.imageButtonMinus));
        press(activity.findViewById(R.id.imageButtonMinus));
        assertTrue(ThreeDVisual.loopDelay > setting);
        long begin = System.currentTimeMillis();
        renderer.onDrawFrame(gl);
        // A single draw takes at least loopDelay milliseconds, so onDrawFrame itself paces the
        // frames.
        assertTrue(System.currentTimeMillis() - begin >= (long) ThreeDVisual.loopDelay);
    }

    @Test
    public void aTapShowsTheOverlayWhichHidesItself() {
        GLActivity activity = start();
        View overlay = ReflectionHelpers.getField(activity, "secondLayerView");
        assertEquals(View.GONE, overlay.getVisibility());
        press(surfaceView(activity));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // 5000 ms of looper time is enough for the overlay to hide itself.
        idle(5000);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void gyroscopeTurnsTheView() {
        MainMenuActivity.adGyro = true;
        // Turns on all four conditions the test sets up: adGyro, the "gyroscope" preference, the
        // gyroscope system feature and a registered gyroscope sensor.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("gyroscope", true).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensors).addSensor(gyroscope);
        AstralRenderer renderer = surface(start());
        frame(renderer);
        // The first matrix of a frame drawn before any sensor reading.
        float[] still = RecordingShadowGLES20.MATRICES.get(0);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setValues(new float[] {0.5f, 0.2f, 0f}).setTimestamp(1_000_000_000L).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setValues(new float[] {0.5f, 0.2f, 0f}).setTimestamp(2_000_000_000L).build());
        frame(renderer);
        // After the readings, the first matrix of the next frame must differ.
        assertFalse(Arrays.equals(still, RecordingShadowGLES20.MATRICES.get(0)));
    }

    @Test
    public void tutorialWalksItsStepsAndStopsAtItsEnd() {
        tutorialAt(FTUEStates.TOUCHSCREEN_TUTORIAL);
        GLActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.touchtutorialView).getVisibility());
        activity.onBackPressed();
        // During the touch tutorial, back does not finish the activity.
        assertFalse(activity.isFinishing());
        press(surfaceView(activity));
        // A tap moves the stored state to RADIO_TUTORIAL, and the radio button then moves it to
        // RADIO_ACTIVITY.
        assertEquals(FTUEStates.RADIO_TUTORIAL.name(), tutorial.getString("3fsdh33fff", null));
        activity.findViewById(R.id.imageButtonRadio).performClick();
        assertEquals(FTUEStates.RADIO_ACTIVITY.name(), tutorial.getString("3fsdh33fff", null));

        tutorialAt(FTUEStates.FILE_PLAYING);
        activity = start();
        String[] steps = {"SPEED", "EXTERNAL", "SETTINGS", "PAID", "END_TUTORIAL"};
        // The waits add up, so each state is checked at 4500, 8500, 17500, 22500 and 28000 ms of
        // looper time after start.
        long[] waits = {4500, 4000, 9000, 5000, 5500};
        for (int i = 0; i < steps.length; i++) {
            idle(waits[i]);
            assertEquals(steps[i], tutorial.getString("3fsdh33fff", null));
        }
        // Twenty more seconds leave the state at END_TUTORIAL with the overlay hidden. Back now
        // finishes the activity.
        idle(20000);
        assertEquals("END_TUTORIAL", MainMenuActivity.currentFtueState);
        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(activity, "secondLayerView")).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidUsersSeeNoTutorialAndBackLeaves() {
        MainMenuActivity.paid = true;
        tutorialAt(FTUEStates.TOUCHSCREEN_TUTORIAL);
        GLActivity activity = start();
        // A paid user sees no tutorial view even with the queue at TOUCHSCREEN_TUTORIAL, and back
        // finishes the activity.
        assertEquals(View.GONE, activity.findViewById(R.id.touchtutorialView).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
