/*
 * Tests that drive MyWallpaperService's engine by hand and count the frames its drawing thread
 * makes through RecordingShadowGLES20, whose frames counter and MATRICES list the test thread
 * polls. They check that the speed preference sets GLThread.sleepTime while the wallpaper runs,
 * and that a background change reaches Trance5D and alters the drawing. They also check that
 * hiding stops frames and that each visible engine keeps one gyroscope listener. A last test
 * checks that the settings activity named in the wallpaper meta-data shows the wallpaper
 * preferences.
 */
package lanrito.trance.vj.musicvisualizer.wallpaper;

import static android.Manifest.permission.BIND_WALLPAPER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.preference.PreferenceManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import lanrito.trance.vj.musicvisualizer.animation.Trance5D;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.shadows.RecordingShadowGLES20;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {

    private SharedPreferences prefs;
    private MyWallpaperService service;
    private WallpaperService.Engine engine;

    @Before
    public void setUp() {
        // Clears the counters recorded by earlier tests, since each test compares against them.
        RecordingShadowGLES20.reset();
        MainMenuActivity.type = 1;
        MainMenuActivity.paid = false;
        MainMenuActivity.adMC4 = false;
        SettingsHandlerMM.cast = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // speedwallpaper "2" gives a sleepTime of 12, and "7" gives 2000, as the first test
        // checks.
        prefs.edit().putString("speedwallpaper", "2").putString("backgroundwallpaper", "1").commit();
    }

    @After
    public void tearDown() {
        // The engine is null when the test never started the wallpaper.
        if (engine != null)
            engine.onDestroy();
        MainMenuActivity.type = 0;
        GLActivity.enableGyroscope = false;
    }

    private void startWallpaper() {
        // The engine gets the surface calls in platform order: created, changed to 480 by 800,
        // then visible.
        service = Robolectric.setupService(MyWallpaperService.class);
        engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
    }

    private static int waitForFrame(int frame) throws InterruptedException {
        // Polls up to 1000 times 10 ms, about ten seconds. It returns the count actually seen,
        // which may be above frame.
        for (int i = 0; i < 1000 && RecordingShadowGLES20.frames < frame; i++)
            Thread.sleep(10);
        assertTrue("no frame " + frame, RecordingShadowGLES20.frames >= frame);
        return RecordingShadowGLES20.frames;
    }

    /** Hides the wallpaper and returns once no frame has started for half a second. */
    private int hide() throws InterruptedException {
        // Checks in rounds of 500 ms, up to ten rounds, and returns the first count that stays
        // unchanged across a round. For example, counts of 40, then 41, then 41 return 41 after
        // the second round.
        engine.onVisibilityChanged(false);
        for (int i = 0; i < 10; i++) {
            int frames = RecordingShadowGLES20.frames;
            Thread.sleep(500);
            if (frames == RecordingShadowGLES20.frames)
                return frames;
        }
        throw new AssertionError("still drawing while hidden");
    }

    @Test
    public void engineDrawsFramesAtTheWallpaperSpeed() throws InterruptedException {
        startWallpaper();
        // Starting the wallpaper sets type to 3.
        assertEquals(3, MainMenuActivity.type);
        assertEquals(12, GLThread.sleepTime);
        // At a sleepTime of 12, at least 3 more frames must appear within one second.
        int first = waitForFrame(2);
        Thread.sleep(1000);
        assertTrue(RecordingShadowGLES20.frames - first >= 3);

        // The change applies while the wallpaper runs: sleepTime becomes 2000 ms, so after a fresh
        // frame no other frame starts within 1500 ms.
        prefs.edit().putString("speedwallpaper", "7").commit();
        assertEquals(2000, GLThread.sleepTime);
        int slow = waitForFrame(RecordingShadowGLES20.frames + 1);
        Thread.sleep(1500);
        assertEquals(slow, RecordingShadowGLES20.frames);
    }

    @Test
    public void changedWallpaperSettingChangesTheDrawingAndHiddenStopsIt() throws InterruptedException {
        startWallpaper();
        waitForFrame(2);
        int hidden = hide();
        // The matrix count recorded with background 1 is the baseline for the drawing that
        // follows.
        int plain = RecordingShadowGLES20.MATRICES.size();

        // Setting "speed" leaves sleepTime at 12, because type 3 reads speedwallpaper. Background
        // 12 reaches Trance5D while hidden without drawing any frame.
        prefs.edit().putString("backgroundwallpaper", "12").putString("speed", "7").commit();
        assertEquals(12, Trance5D.background_real);
        assertEquals(12, GLThread.sleepTime);
        assertEquals(hidden, RecordingShadowGLES20.frames);

        engine.onVisibilityChanged(true);
        waitForFrame(hidden + 2);
        hide();
        // Drawing with background 12 records more matrices than the plain background did.
        assertTrue(RecordingShadowGLES20.MATRICES.size() > plain);
    }

    @Test
    public void gyroscopeSettingRegistersTheSensorWhileVisible() {
        Context app = RuntimeEnvironment.getApplication();
        // The gyroscope feature is reported and a sensor is added, so the engine has a sensor to
        // register against.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensorManager).addSensor(gyroscope);
        prefs.edit().putBoolean("gyroscope", true).commit();

        startWallpaper();
        assertTrue(GLActivity.enableGyroscope);
        assertEquals(1, shadowOf(sensorManager).getListeners().size());
        // A second engine, such as a preview, adds its own listener. Destroying it removes only
        // that listener, and hiding the main engine removes the last one.
        WallpaperService.Engine preview = service.onCreateEngine();
        assertEquals(2, shadowOf(sensorManager).getListeners().size());
        preview.onDestroy();
        assertEquals(1, shadowOf(sensorManager).getListeners().size());
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void settingsOpenedFromTheWallpaperShowTheWallpaperSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The wallpaper service is found through its SERVICE_INTERFACE filter. WallpaperInfo reads
        // its meta-data to name the settings activity.
        List<ResolveInfo> wallpapers = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        WallpaperInfo info = new WallpaperInfo(app, wallpapers.get(0));
        assertEquals(MyWallpaperService.class.getName(), info.getServiceName());
        assertEquals(BIND_WALLPAPER, wallpapers.get(0).serviceInfo.permission);

        startWallpaper();
        // adMC4 unlocks the wallpaper XML, so speedwallpaper is among the preferences shown.
        MainMenuActivity.adMC4 = true;
        Robolectric.buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(Activity.class)).setup();
        ShadowLooper.idleMainLooper();
        assertNotNull(PrefsFragment.m_currentInstance.findPreference("speedwallpaper"));
    }
}
