/*
 * Acts as the main menu. On creation it loads the paid flag and the tutorial progress from shared
 * preferences, and queues the tutorial steps still to do. It then checks permissions, starts
 * MyService and, for unpaid users, the in-app purchase handler. Its buttons set the shared static
 * type and SettingsHandlerMM.visualizer before opening the GL visual, the wallpaper settings or
 * the cast screen. g_BaseActivity points to whichever screen resumed last.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.Queue;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.trance.vj.musicvisualizer.billing.InappHandler;
import lanrito.trance.vj.musicvisualizer.chromecast.CastRemoteDisplayActivity;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class MainMenuActivity extends InAppActivity
{
    /**
     * The declaration order is the tutorial order. The queue is built from ordinals, so reordering
     * the constants changes which steps remain.
     */
    public enum FTUEStates {
        TOUCHSCREEN_TUTORIAL, RADIO_TUTORIAL, RADIO_ACTIVITY, FILE_PLAYING,
        SPEED, EXTERNAL, SETTINGS, PAID, END_TUTORIAL
    }

    public static boolean paid = false;
    public static boolean adMic = false;
    public static boolean adGyro = false;
    public static boolean adMC1 = false;
    public static boolean adMC2 = false;
    public static boolean adMC3 = false;
    public static boolean adMC4 = false;
    public static boolean freeCountry = false;
    public static boolean visualStarted = false;
    public static int type = 0;
    public static String currentFtueState;
    public static Queue<FTUEStates> statesQueue = new LinkedList<>();
    public static SharedPreferences.Editor editor;
    public static IBaseActivity g_BaseActivity;
    public static MusicHandlerRadio musicHandlerRadio;

    private final static String PREFERENCE_FTUE = "3fsdh33fff";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        g_BaseActivity = this;
        SettingsHandlerMM.currentActivity = 0;

        SharedPreferences settingsreal = getSharedPreferences(SettingsHandlerMM.PREFERENCES, Context.MODE_PRIVATE);
        paid = settingsreal.getBoolean("PREFERENCE_PAID", false);
        editor = settingsreal.edit();
        // Without a saved value, an unpaid user starts at TOUCHSCREEN_TUTORIAL, while a paid user
        // gets null and an empty queue. A saved string that names no constant makes valueOf throw
        // IllegalArgumentException.
        currentFtueState = settingsreal.getString(PREFERENCE_FTUE,
                paid ? null : FTUEStates.TOUCHSCREEN_TUTORIAL.name());
        statesQueue = new LinkedList<>();
        if (currentFtueState != null) {
            FTUEStates[] states = FTUEStates.values();
            // A saved state and every step after it are queued. For example, "SPEED" (ordinal 4)
            // gives SPEED, EXTERNAL, SETTINGS, PAID, END_TUTORIAL.
            for (int i = FTUEStates.valueOf(currentFtueState).ordinal(); i < states.length; i++)
                statesQueue.add(states[i]);
            // The current state is written back, so a default chosen above is what the next launch
            // reads.
            editor.putString(PREFERENCE_FTUE, currentFtueState);
            editor.apply();
        }

        new PermissionHandler(this).checkPermissions();

        // The radio handler is created once and is kept in the static field when the menu is
        // recreated.
        if (musicHandlerRadio == null)
            musicHandlerRadio = MusicHandlerRadio.getMusicHandlerRadio(this);
        startService(new Intent(this, MyService.class).setAction(MyService.START_SERVICE));

        if (!paid) {
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
        }

        findViewById(R.id.btnAlien).setOnClickListener(v -> startVisualizer(1));
        findViewById(R.id.btnStargate).setOnClickListener(v -> startVisualizer(2));
        findViewById(R.id.btnSingularity).setOnClickListener(v -> startVisualizer(3));
        findViewById(R.id.btnWallpaper).setOnClickListener(v -> {
            type = 3;
            startActivity(new Intent(this, LiveWallpaperSettings.class));
        });
        findViewById(R.id.btnCast).setOnClickListener(v -> startActivity(new Intent(this, CastRemoteDisplayActivity.class)));
    }

    private void startVisualizer(int visualizer) {
        // type 1 marks a visualizer launch, while the wallpaper button sets 3. The button chooses
        // visualizer 1, 2 or 3.
        type = 1;
        SettingsHandlerMM.visualizer = visualizer;
        startActivity(new Intent(this, GLActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens overwrite these shared fields, so the menu reclaims them on every resume.
        g_BaseActivity = this;
        SettingsHandlerMM.currentActivity = 0;
    }
}
