/*
 * Robolectric tests that start MainMenuActivity and check what its start-up does: the service it
 * starts, the permission request, the tutorial (FTUE) queue and its stored step, and the screens
 * that each menu and overlay button opens. The activity keeps its state in static fields, which
 * the tests read directly and partly reset around every test. The stored tutorial step lives in
 * the shared preferences file "trance5fInthahood" under key "3fsdh33fff", which the tests write to
 * set up a returning user.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

@RunWith(RobolectricTestRunner.class)
public class MainMenuStartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * This runs both before and after each test, so a paid flag, type or tutorial step set by one
     * test doesn't reach the next one.
     */
    @Before
    @After
    public void resetStatics() {
        MainMenuActivity.paid = false;
        MainMenuActivity.type = 0;
        MainMenuActivity.musicHandlerRadio = null;
        MainMenuActivity.currentFtueState = null;
    }

    @Test
    public void firstStartRunsTheStartUpAndBeginsTheTutorial() {
        // setupActivity takes the activity through create, start and resume, so all start-up work
        // is done before the asserts run.
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);

        Intent service = shadowOf(menu).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        assertEquals(MyService.START_SERVICE, service.getAction());
        assertNotNull(MainMenuActivity.musicHandlerRadio);
        assertNotNull(menu.inappHandler);
        // The two permissions are compared as ordered lists, so the request must ask for
        // RECORD_AUDIO before READ_MEDIA_AUDIO.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO),
                Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions));
        assertFalse(MainMenuActivity.paid);
        assertEquals(menu, MainMenuActivity.g_BaseActivity);
        // With no stored step, the queue holds all 9 tutorial steps with TOUCHSCREEN_TUTORIAL at
        // its head. That step's name is both the current step and the value written back to the
        // preferences.
        assertEquals(9, MainMenuActivity.statesQueue.size());
        assertEquals(MainMenuActivity.FTUEStates.TOUCHSCREEN_TUTORIAL, MainMenuActivity.statesQueue.peek());
        assertEquals("TOUCHSCREEN_TUTORIAL", MainMenuActivity.currentFtueState);
        assertEquals("TOUCHSCREEN_TUTORIAL", app.getSharedPreferences("trance5fInthahood", 0)
                .getString("3fsdh33fff", null));
    }

    @Test
    public void restartResumesTheStoredStepAndPaidSkipsBilling() {
        // commit writes the step synchronously, so it is in place before the activity reads it.
        // Resuming at SPEED leaves 5 steps, SPEED through END_TUTORIAL, and drops every step
        // before it.
        app.getSharedPreferences("trance5fInthahood", 0).edit()
                .putString("3fsdh33fff", "SPEED").commit();
        Robolectric.setupActivity(MainMenuActivity.class);
        assertEquals(Arrays.asList(MainMenuActivity.FTUEStates.SPEED, MainMenuActivity.FTUEStates.EXTERNAL,
                MainMenuActivity.FTUEStates.SETTINGS, MainMenuActivity.FTUEStates.PAID,
                MainMenuActivity.FTUEStates.END_TUTORIAL), Arrays.asList(MainMenuActivity.statesQueue.toArray()));

        // clear() removes the stored step, so only PREFERENCE_PAID decides the start-up. A paid
        // start sets paid, has no current step, leaves the queue empty and creates no
        // inappHandler.
        app.getSharedPreferences("trance5fInthahood", 0).edit().clear()
                .putBoolean("PREFERENCE_PAID", true).commit();
        MainMenuActivity paidMenu = Robolectric.setupActivity(MainMenuActivity.class);
        assertTrue(MainMenuActivity.paid);
        assertNull(MainMenuActivity.currentFtueState);
        assertTrue(MainMenuActivity.statesQueue.isEmpty());
        assertNull(paidMenu.inappHandler);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        ShadowActivity shadow = shadowOf(menu);
        // Button i sets visualizer i + 1: alien is 1, stargate is 2 and singularity is 3. All
        // three set type 1 and open GLActivity.
        int[] buttons = {R.id.btnAlien, R.id.btnStargate, R.id.btnSingularity};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(GLActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, MainMenuActivity.type);
            assertEquals(i + 1, SettingsHandlerMM.visualizer);
            // Each started GLActivity is built from its exact intent and taken through to destroy
            // before the next button is clicked.
            Robolectric.buildActivity(GLActivity.class, intent).setup().pause().stop().destroy();
        }

        menu.findViewById(R.id.btnWallpaper).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(LiveWallpaperSettings.class.getName(), intent.getComponent().getClassName());
        // The wallpaper entry sets type 3 instead. For an unpaid user, the settings screen it
        // opens shows the wallpaper title and a purchaseApp preference.
        assertEquals(3, MainMenuActivity.type);
        LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class, intent).setup().get();
        assertEquals("Settings > Wallpaper", settings.tvSetText.getText().toString());
        assertNotNull(PrefsFragment.m_currentInstance.findPreference("purchaseApp"));
    }

    @Test
    public void theVisualizerOverlayOpensTheOtherScreens() {
        // With END_TUTORIAL stored, the queue resumes at the last step, so only that step is
        // queued.
        app.getSharedPreferences("trance5fInthahood", 0).edit()
                .putString("3fsdh33fff", "END_TUTORIAL").commit();
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        menu.findViewById(R.id.btnAlien).performClick();
        GLActivity gl = Robolectric.buildActivity(GLActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();

        // buttons and screens are parallel arrays: clicking buttons[i] must open screens[i].
        int[] buttons = {R.id.imgBtnSettings, R.id.imageButton10, R.id.imageButton, R.id.imageButtonRadio};
        Class<?>[] screens = {LiveWallpaperSettings.class, MicActivity.class, GyroSettings.class,
                lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            gl.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(gl).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // asSubclass turns each Class<?> into an Activity class for buildActivity, and setup
            // checks that the screen starts from the intent the overlay sent.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup();
        }
    }
}
