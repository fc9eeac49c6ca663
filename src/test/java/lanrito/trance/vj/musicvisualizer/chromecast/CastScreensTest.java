/*
 * Tests the Cast-side screens and the whole cast path. The preference screens GyroCast,
 * RadioActivityCast and SettingsActivityCast must write the static flags and preferences the app
 * reads, stay locked for unpaid users, and keep one fragment when recreated. The end-to-end test
 * goes from the menu's cast button to CastRemoteDisplayActivity and a selected media route, then
 * to PresentationService showing FirstScreenPresentation with the song and the renderer, and
 * finally to back-key handling. setUp resets the static flags each screen reads. pref() always
 * searches the most recently created PrefsFragment, so each lookup refers to the screen opened
 * last.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.animation.AstralRenderer;
import lanrito.trance.vj.musicvisualizer.animation.ThreeDVisual;
import lanrito.trance.vj.musicvisualizer.animation.Trance5D;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.trance.vj.musicvisualizer.shadows.RecordingShadowGLES20;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

@RunWith(RobolectricTestRunner.class)
public class CastScreensTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A chained assignment, so all three flags start false.
        MainMenuActivity.paid = MainMenuActivity.adGyro = MainMenuActivity.adMC1 = false;
        MainMenuActivity.type = 1;
        MainMenuActivity.musicHandlerRadio = null;
        GLActivity.enableGyroscope = false;
        RadioFragmentActivity.radioChosen = false;
        SettingsHandlerMM.cast = false;
        SettingsHandlerMM.mic_state = false;
        // commit writes synchronously, so the stored radio choice is false before any screen reads
        // it.
        app.getSharedPreferences(SettingsHandlerMM.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(SettingsHandlerMM.PREFERENCE_RADIO_CHOSEN, false).commit();
    }

    @After
    public void tearDown() {
        // Resets the flags tests switch on, so they do not carry into later tests.
        MainMenuActivity.adGyro = MainMenuActivity.adMC1 = false;
        GLActivity.enableGyroscope = false;
        SettingsHandlerMM.cast = false;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Runs posted work such as fragment transactions, so the preferences exist before pref()
        // looks them up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Preference pref(String key) {
        // Returns null when the current screen does not include the key; the unpaid tests rely on
        // this to prove an option is missing.
        return PrefsFragment.m_currentInstance.findPreference(key);
    }

    @Test
    public void castScreensSwitchesReachWhatTheCodeReads() {
        MainMenuActivity.adGyro = true;
        GyroCast gyro = open(GyroCast.class);
        // Opening GyroCast registers it as the app's current base activity.
        assertSame(gyro, MainMenuActivity.g_BaseActivity);
        pref("gyroscope").performClick();
        assertTrue(GLActivity.enableGyroscope);

        open(RadioActivityCast.class);
        pref("switch_preference_1").performClick();
        assertTrue(RadioFragmentActivity.radioChosen);
        // The radio switch changes both the static flag and the stored preference.
        assertTrue(app.getSharedPreferences(SettingsHandlerMM.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(SettingsHandlerMM.PREFERENCE_RADIO_CHOSEN, false));

        MainMenuActivity.adMC1 = true;
        open(SettingsActivityCast.class);
        ((ListPreference) pref("background")).setValue("3");
        // Choosing "3" in the background list sets the renderer's background to 3.
        assertEquals(3, Trance5D.background_real);
    }

    @Test
    public void castSettingsScreensKeepOneFragmentWhenRecreated() {
        for (Class<? extends FragmentActivity> screen : Arrays.asList(RadioActivityCast.class, SettingsActivityCast.class, GyroCast.class)) {
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).setup();
            // Nulling the static instance makes recreation work like a restore after process
            // death; the screen must then hold one fragment rather than a restored fragment plus a
            // new one.
            PrefsFragment.m_currentInstance = null; // as when the process was killed in the background
            controller.recreate();
            ShadowLooper.idleMainLooper();
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        }
        // After the loop, pref() refers to the fragment of the last screen, GyroCast; purchaseApp
        // is visible because setUp leaves the user unpaid.
        assertTrue(pref("purchaseApp").isVisible());
    }

    @Test
    public void unpaidCastScreensStayLocked() {
        open(GyroCast.class);
        // Unpaid, the gyroscope option is absent rather than disabled.
        assertNull(pref("gyroscope"));
        pref("purchaseApp").performClick();
        ShadowLooper.idleMainLooper();

        SettingsActivityCast settings = open(SettingsActivityCast.class);
        assertNull(pref("background"));
        pref("purchaseApp").performClick();
        pref("watchAd").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(settings.getString(R.string.claggc), ShadowToast.getTextOfLatestToast());
        // The purchase and ad clicks leave neither the paid flag nor the background unlock set.
        assertFalse(MainMenuActivity.paid || MainMenuActivity.adMC1);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text matches exactly;
     * returns null if none does.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Builds a 1024-byte FFT buffer with bytes from..to-1 set to value and the rest zero, draws
     * one frame, and returns the vertex colours the GLES shadow recorded. For example, (2, 40, 90)
     * fills indices 2 to 39 with 90.
     */
    private static float[] sphereColours(AstralRenderer renderer, int from, int to, int value) {
        byte[] fft = new byte[1024];
        Arrays.fill(fft, from, to, (byte) value);
        VisualizerHandler.mFFTBytes = fft;
        renderer.onDrawFrame(null);
        return RecordingShadowGLES20.attribColors;
    }

    /** The host's part: a Cast device that the media router finds, as Play services would publish it. */
    private static MediaRouter.RouteInfo publishCastRoute(String appId) {
        // A parcel holding only an empty safe-parcel header yields a CastDevice with default
        // fields, which is then stored in the route extras.
        Parcel parcel = Parcel.obtain();
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
        parcel.setDataPosition(0);
        Bundle extras = new Bundle();
        CastDevice.CREATOR.createFromParcel(parcel).putInBundle(extras);
        IntentFilter cast = new IntentFilter();
        // The route carries the control category for this app id, so a selector that asks for that
        // category matches it.
        cast.addCategory(CastMediaControlIntent.categoryForCast(appId));
        MediaRouter router = MediaRouter.getInstance(RuntimeEnvironment.getApplication());
        // Publishes a single route with id "tv" and name "TV"; its controller does nothing.
        router.addProvider(new MediaRouteProvider(RuntimeEnvironment.getApplication()) {
            {
                setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(
                        new MediaRouteDescriptor.Builder("tv", "TV").addControlFilter(cast).setExtras(extras).build()).build());
            }

            @Override
            public RouteController onCreateRouteController(String routeId) {
                return new RouteController() {};
            }
        });
        // Lets the router process the new descriptor before its routes are read.
        ShadowLooper.idleMainLooper();
        for (MediaRouter.RouteInfo route : router.getRoutes())
            if (route.getName().equals("TV"))
                return route;
        throw new AssertionError("no cast route");
    }

    @Test
    public void castFromTheMenuShowsTheVisualAndTheSongAndBackEndsIt() {
        // The music service is created directly, so the presentation can read song info from it.
        MyService music = Robolectric.buildService(MyService.class).create().get();
        // The device reports a gyroscope, so GyroCast can register a sensor listener later.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        MainMenuActivity.adGyro = true;
        MainMenuActivity menu = open(MainMenuActivity.class);
        menu.findViewById(R.id.btnCast).performClick();
        Intent toCast = shadowOf(menu).getNextStartedActivity();
        assertEquals(CastRemoteDisplayActivity.class.getName(), toCast.getComponent().getClassName());
        CastRemoteDisplayActivity remote = Robolectric.buildActivity(CastRemoteDisplayActivity.class, toCast).setup().get();

        ComponentName castService = new ComponentName(app, PresentationService.class);
        // Binding to the presentation service fails, so the test checks only that selecting the
        // route starts it.
        shadowOf((Application) app).declareComponentUnbindable(castService);
        publishCastRoute(remote.getString(R.string.cast_app_id)).select();
        ShadowLooper.idleMainLooper();
        List<Intent> started = shadowOf((Application) app).getAllStartedServices();
        // The service started last must be the presentation service.
        assertEquals(castService, started.get(started.size() - 1).getComponent());

        PresentationService cast = Robolectric.setupService(PresentationService.class);
        int id = ShadowDisplayManager.addDisplay("w640dp-h360dp");
        Display display = ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(id);
        // The display is private and supports presentations, which onCreatePresentation needs to
        // show on it.
        shadowOf(display).setFlags(Display.FLAG_PRIVATE | Display.FLAG_PRESENTATION);
        cast.onCreatePresentation(display);
        FirstScreenPresentation presentation = (FirstScreenPresentation) ShadowDialog.getLatestDialog();
        assertTrue(presentation.isShowing());
        assertEquals(id, presentation.getDisplay().getDisplayId());

        // A song change in the music service must appear on the presentation's screen.
        music.UpdateSongInfo("Cast Song", "Cast Artist");
        assertTrue(textView(presentation.getWindow().getDecorView(), "Cast Song").isShown());

        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        GLActivity.visualizeFocus = true;
        // Music is reported as active, the visual has focus, and the frame loop has no delay, so a
        // single onDrawFrame draws the spheres and the recorder starts empty.
        ThreeDVisual.loopDelay = 0;
        RecordingShadowGLES20.reset();
        AstralRenderer renderer = FirstScreenPresentation.renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1280, 720);
        float[] bass = sphereColours(renderer, 2, 40, 90);
        float[] treble = sphereColours(renderer, 100, 900, 40);
        // Energy in low bins and in high bins must give different sphere colours.
        assertFalse(Arrays.equals(bass, treble));

        ViewGroup screens = (ViewGroup) ((ViewGroup) remote.findViewById(android.R.id.content)).getChildAt(0);
        // The third child of the remote screen's root layout opens GyroCast.
        screens.getChildAt(2).performClick();
        Intent toGyro = shadowOf(remote).getNextStartedActivity();
        assertEquals(GyroCast.class.getName(), toGyro.getComponent().getClassName());
        GyroCast gyro = Robolectric.buildActivity(GyroCast.class, toGyro).setup().get();
        // No gyroscope listener exists until the switch is turned on, and then there is exactly
        // one.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        pref("gyroscope").performClick();
        assertEquals(1, shadowOf(sensors).getListeners().size());

        // A back key on the presentation while GyroCast is in front returns to the remote screen
        // and keeps the presentation showing.
        presentation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(CastRemoteDisplayActivity.class.getName(),
                shadowOf(gyro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(presentation.isShowing());

        remote = open(CastRemoteDisplayActivity.class);
        // With the remote screen open, a full back press (down then up) finishes it and dismisses
        // the presentation.
        presentation.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        presentation.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(remote.isFinishing());
        assertFalse(presentation.isShowing());
        // After the dismissal callback the cast flag is false.
        cast.onDismissPresentation();
        assertFalse(SettingsHandlerMM.cast);
    }
}
