/*
 * Tests for the settings screens, each of which hosts a preference fragment. Which XML the
 * fragment shows depends on static flags: paid, the adMC1 to adMC4, adMic and adGyro unlocks,
 * freeCountry, MainMenuActivity.type and SettingsHandlerMM.visualizer. Each test sets those flags,
 * opens a screen through open(), and then looks up keys on PrefsFragment.m_currentInstance to see
 * which XML was loaded. Further tests check that changes made through the preferences reach the
 * statics in Trance5D, SettingsHandlerMM and GLActivity. The reset method runs before and after
 * every test, so each test starts as an unpaid user on visualizer 1 with type 1 and no tutorial
 * step.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.animation.Trance5D;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    @After
    public void unpaidNewUser() {
        MainMenuActivity.paid = false;
        MainMenuActivity.adMC1 = MainMenuActivity.adMC2 = MainMenuActivity.adMC3 = MainMenuActivity.adMC4 = false;
        MainMenuActivity.adMic = MainMenuActivity.adGyro = MainMenuActivity.freeCountry = false;
        MainMenuActivity.type = 1;
        MainMenuActivity.currentFtueState = null;
        SettingsHandlerMM.visualizer = 1;
    }

    /**
     * Looks keys up on the static fragment instance, so it sees the screen opened last. It returns
     * null when the key is not in the XML that is shown.
     */
    private static Preference pref(String key) {
        return PrefsFragment.m_currentInstance.findPreference(key);
    }

    /**
     * Idling the main looper runs posted work such as fragment transactions, so the preferences
     * exist before pref() is called.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void eachScreenShowsTheXmlOfTheUsersState() {
        // Index visualizer - 1 picks each visualizer's speed key: 1 is speedalien, 2 is speedstar
        // and 3 is speed. With no unlock, none of these is shown but watchAd is.
        String[] speedKeys = {"speedalien", "speedstar", "speed"};
        for (int visualizer = 1; visualizer <= 3; visualizer++) {
            SettingsHandlerMM.visualizer = visualizer;
            open(LiveWallpaperSettings.class);
            assertNull(pref(speedKeys[visualizer - 1]));
            assertNotNull(pref("watchAd"));
        }
        // Each unlock flag shows a fuller XML. adMC2 adds staralien on visualizer 1, adMC1 adds
        // shape on visualizer 3, and adMC4 with type 3 adds wallpaperwallpaper.
        MainMenuActivity.adMC2 = true;
        SettingsHandlerMM.visualizer = 1;
        open(LiveWallpaperSettings.class);
        assertNotNull(pref("staralien"));
        MainMenuActivity.adMC1 = true;
        SettingsHandlerMM.visualizer = 3;
        open(LiveWallpaperSettings.class);
        assertNotNull(pref("shape"));
        MainMenuActivity.type = 3;
        MainMenuActivity.adMC4 = true;
        open(LiveWallpaperSettings.class);
        assertNotNull(pref("wallpaperwallpaper"));

        // MicActivity offers purchaseApp, but it shows watchAd only when freeCountry is true. Once
        // adMic is set, the micsens setting appears.
        open(MicActivity.class);
        assertNotNull(pref("purchaseApp"));
        assertNull(pref("watchAd"));
        MainMenuActivity.freeCountry = true;
        open(MicActivity.class);
        assertNotNull(pref("watchAd"));
        MainMenuActivity.adMic = true;
        open(MicActivity.class);
        assertNotNull(pref("micsens"));

        // GyroSettings follows the same freeCountry rule for watchAd. Once paid is true, it shows
        // gyroscope and drops purchaseApp.
        MainMenuActivity.freeCountry = false;
        open(GyroSettings.class);
        assertNull(pref("watchAd"));
        MainMenuActivity.freeCountry = true;
        open(GyroSettings.class);
        assertNotNull(pref("watchAd"));
        MainMenuActivity.paid = true;
        open(GyroSettings.class);
        assertNotNull(pref("gyroscope"));
        assertNull(pref("purchaseApp"));
    }

    @Test
    public void settingsScreensKeepOneFragmentWhenRecreated() {
        for (Class<? extends FragmentActivity> screen : Arrays.asList(RadioActivity.class, GyroSettings.class, MicActivity.class, LiveWallpaperSettings.class)) {
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).setup();
            // The flag changes between setup and recreate, so the rebuilt screen loads a different
            // XML. The assert checks that the old fragment was replaced rather than joined by a
            // second one.
            MainMenuActivity.adMC2 = true; // as after the rewarded video, which recreates the screen
            controller.recreate();
            ShadowLooper.idleMainLooper();
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        }
        // The last screen in the loop is LiveWallpaperSettings on visualizer 1, and with adMC2 set
        // it shows staralien.
        assertNotNull(pref("staralien"));
    }

    @Test
    public void listAndIconChoicesReachTheRenderer() {
        MainMenuActivity.paid = true;
        open(LiveWallpaperSettings.class);

        ((ListPreference) pref("pointSizealien")).setValue("4000");
        // Setting a ListPreference value fires its change listener. Here "4000" becomes
        // halo_size_real 4000f and "5" becomes shift_real 5.
        assertEquals(4000f, Trance5D.halo_size_real, 0f);
        ((ListPreference) pref("shiftalien")).setValue("5");
        assertEquals(5, Trance5D.shift_real);

        // Clicking staralien opens a list dialog of 21 icons. Row index 10 is labelled "Light 11",
        // so the labels count from 1.
        pref("staralien").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dlg_priority_lvw);
        assertEquals(21, list.getAdapter().getCount());
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("Light 11", ((TextView) row.findViewById(R.id.txtCustonIconName)).getText().toString());
        // Clicking a row stores its index as the value "10", sets starType_real to 1 and dismisses
        // the dialog.
        row.performClick();
        assertEquals("10", ((ListPreference) pref("staralien")).getValue());
        assertEquals(1, Trance5D.starType_real);
        assertFalse(dialog.isShowing());

        SettingsHandlerMM.visualizer = 2;
        open(LiveWallpaperSettings.class);
        // starType_real is reset to 0 first, so the following assert proves that the starstar
        // listener set it, not the dialog click earlier.
        Trance5D.starType_real = 0;
        ((ListPreference) pref("starstar")).setValue("10");
        assertEquals(1, Trance5D.starType_real);
        // Type 3 loads the wallpaper XML, whose icon list uses the key wallpaperwallpaper.
        MainMenuActivity.type = 3;
        open(LiveWallpaperSettings.class);
        Trance5D.starType_real = 0;
        ((ListPreference) pref("wallpaperwallpaper")).setValue("10");
        assertEquals(1, Trance5D.starType_real);
    }

    @Test
    public void micAndGyroscopeSwitchesReachTheRenderer() throws InterruptedException {
        MainMenuActivity.adMic = true;
        SettingsHandlerMM.mic_state = false;
        open(MicActivity.class);
        // The switch starts from the false set above, so one click turns mic_state to true.
        pref("switch_preference_m1").performClick();
        assertTrue(SettingsHandlerMM.mic_state);
        Thread.sleep(150);
        ((ListPreference) pref("micsens")).setValue("1000");
        // "1000" is parsed to micsens 1000 and also raises micsensChange.
        assertEquals(1000, SettingsHandlerMM.micsens);
        assertTrue(SettingsHandlerMM.micsensChange);

        MainMenuActivity.adGyro = true;
        GLActivity.enableGyroscope = false;
        open(GyroSettings.class);
        pref("gyroscope").performClick();
        assertTrue(GLActivity.enableGyroscope);
    }

    @Test
    public void purchaseAndAdsLeaveTheAppUnpaid() {
        // freeCountry makes watchAd visible on MicActivity as well, which the second half of this
        // test needs.
        MainMenuActivity.freeCountry = true;
        LiveWallpaperSettings settings = open(LiveWallpaperSettings.class);
        // Under Robolectric, the purchase leaves paid false, starts no activity and logs an error
        // under the tag BillingManager.
        pref("purchaseApp").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(MainMenuActivity.paid);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream()
                .anyMatch(log -> log.msg.contains("Error")));

        // Clicking watchAd shows the claggc toast and doesn't set the unlock flag. The same is
        // checked for adMic on MicActivity.
        pref("watchAd").performClick();
        assertEquals(settings.getString(R.string.claggc), ShadowToast.getTextOfLatestToast());
        assertFalse(MainMenuActivity.adMC2);

        MicActivity mic = open(MicActivity.class);
        pref("watchAd").performClick();
        assertEquals(mic.getString(R.string.claggc), ShadowToast.getTextOfLatestToast());
        assertFalse(MainMenuActivity.adMic);
    }

    @Test
    public void tutorialSettingsStepsMarkTheScreenStarted() {
        // settingsStarted is static, so it is set false first to keep the result independent of
        // earlier tests.
        LiveWallpaperSettings.settingsStarted = false;
        MainMenuActivity.currentFtueState = MainMenuActivity.FTUEStates.SPEED.name();
        open(LiveWallpaperSettings.class);
        // The SPEED step doesn't mark the screen started. The PAID step does, and a back press
        // clears the mark again.
        assertFalse(LiveWallpaperSettings.settingsStarted);

        MainMenuActivity.currentFtueState = MainMenuActivity.FTUEStates.PAID.name();
        LiveWallpaperSettings settings = open(LiveWallpaperSettings.class);
        assertTrue(LiveWallpaperSettings.settingsStarted);
        settings.onBackPressed();
        assertFalse(LiveWallpaperSettings.settingsStarted);
    }
}
