/*
 * Loads visualizer settings from the default SharedPreferences and pushes them into static fields
 * that the renderer and the GL thread read. Settings come in four parallel sets: an unsuffixed one
 * and ones suffixed star, alien and wallpaper. valuesOnCreate picks one set by
 * MainMenuActivity.type and visualizer, and the matching onChangeMG method parses each stored
 * string and calls one setter per value. Each setter stores the value, runs its set's
 * setDefaultValues method to swap sentinel fallbacks for real defaults, then copies the result
 * into Trance5D or into the delay fields. valuesOnChange handles the gyroscope and microphone
 * switches behind a 100 ms throttle, while chooseChannel and setchannel resolve the radio stream.
 */
package lanrito.trance.vj.musicvisualizer.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import lanrito.trance.vj.musicvisualizer.animation.ThreeDVisual;
import lanrito.trance.vj.musicvisualizer.animation.Trance5D;
import lanrito.trance.vj.musicvisualizer.chromecast.FirstScreenPresentation;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.wallpaper.GLThread;

/**
 * An instance holds only the context, the startMusic flag, the analytics handle and the throttle
 * timestamps. Every setting lives in a static field, so a value written through one instance is
 * seen through any other instance and by the rendering classes that read these fields.
 */
public class SettingsHandlerMM {

    public final static String PREFERENCES = "trance5fInthahood";


    /**
     * Preference keys for the suffixed sets. The suffix names the set, and each key is read only
     * by the onChangeMG method with the same suffix; for example speedalien is read by
     * onChangeMGalien.
     */
    private final static String PREFERENCE_pointSizeCorestar = "pointSizeCorestar";
    private final static String PREFERENCE_pointSizeCorealien = "pointSizeCorealien";
    private final static String PREFERENCE_pointSizeCorewallpaper = "pointSizeCorewallpaper";
    /**
     * These three keys hold the index that the set's star setter translates into
     * Trance5D.starType_real.
     */
    private final static String PREFERENCE_staralien = "staralien";
    private final static String PREFERENCE_starstar = "starstar";
    private final static String PREFERENCE_wallpaperwallpaper = "wallpaperwallpaper";
    private final static String PREFERENCE_backgroundstar = "backgroundstar";
    private final static String PREFERENCE_backgroundalien= "backgroundalien";
    private final static String PREFERENCE_backgroundwallpaper = "backgroundwallpaper";
    private final static String PREFERENCE_bgtrancestar = "bgtrancestar";
    private final static String PREFERENCE_bgtrancealien= "bgtrancealien";
    private final static String PREFERENCE_bgtrancewallpaper = "bgtrancewallpaper";
    private final static String PREFERENCE_backgroundSpeedstar = "backgroundSpeedstar";
    private final static String PREFERENCE_backgroundSpeedalien = "backgroundSpeedalien";
    private final static String PREFERENCE_backgroundSpeedwallpaper = "backgroundSpeedwallpaper";
    private final static String PREFERENCE_changeLimitstar = "changeLimitstar";
    private final static String PREFERENCE_changeLimitalien  = "changeLimitalien";
    /**
     * The halo size keys are stored under the plain pointSize names, which are distinct from the
     * pointSizeCore keys above.
     */
    private final static String PREFERENCE_pointSize_halostar = "pointSizestar";
    private final static String PREFERENCE_pointSize_haloalien  = "pointSizealien";
    private final static String PREFERENCE_pointSize_halowallpaper   = "pointSizewallpaper";
    private final static String PREFERENCE_musiccolorstar = "musiccolorstar";
    private final static String PREFERENCE_musiccoloralien  = "musiccoloralien";
    private final static String PREFERENCE_SPEEDstar = "speedstar";
    private final static String PREFERENCE_SPEEDalien = "speedalien";
    private final static String PREFERENCE_SPEEDwallpaper  = "speedwallpaper";
    private final static String PREFERENCE_shiftstar = "shiftstar";
    private final static String PREFERENCE_shiftalien  = "shiftalien";
    private final static String PREFERENCE_shiftwallpaper = "shiftwallpaper";
    /**
     * These are key constants even without the PREFERENCE_ prefix. They are read as strings like
     * the others, with 11 rather than 10 as the fallback.
     */
    private final static String TransparensAdjusterstar = "TransparensAdjusterstar";
    private final static String TransparensAdjusteralien  = "TransparensAdjusteralien";
    private final static String TransparensAdjusterwallpaper = "TransparensAdjusterwallpaper";
    /**
     * PREFERENCE_GYROSCOPE and PREFERENCE_MIC are the booleans that valuesOnChange reads and
     * writes back. The other public keys are not read anywhere in this class.
     */
    public final static String PREFERENCE_ALLOW = "PREFERENCE_ALLOW";
    public final static String PREFERENCE_FREEC = "freec";
    public final static String PREFERENCE_GL = "sfeebse2d213f";
    public final static String PREFERENCE_MIC = "mic_in_the_hood";
    public final static String PREFERENCE_GYROSCOPE = "gyroscope";
    public final static String PREFERENCE_OVERLAY = "hsdveeoeverlay12df3";
    public final static String PREFERENCE_RADIO_CHOSEN = "radio_chosen_in_the_hood";
    public final static String PREFERENCE_RADIO_BACKGROUND = "radio_bg15";
    /**
     * Stored as a string and parsed with Integer.parseInt. A missing key falls back to 100, which
     * setDefaultValuesMM turns into 400.
     */
    private final static String PREFERENCE_micsens="micsens";


    /**
     * Unsuffixed keys read by onChangeMG. PREFERENCE_shape is also parsed by the three suffixed
     * loaders, but the value is discarded there.
     */
    private final static String PREFERENCE_SPEED = "speed";
    private final static String PREFERENCE_background = "background";
    private final static String PREFERENCE_backgroundSpeed = "backgroundSpeed";
    private final static String PREFERENCE_changeLimit = "changeLimit";
    private final static String PREFERENCE_pointSizeCore = "pointSizeCore";
    private final static String PREFERENCE_pointSize_halo = "pointSize";
    private final static String PREFERENCE_star = "star";
    private final static String PREFERENCE_musiccolor  = "musiccolor";
    private final static String PREFERENCE_shape  = "shape";
    private final static String PREFERENCE_bgtrance = "bgtrance";
    private final static String PREFERENCE_shift = "shift";

    private final static String TransparensAdjuster = "TransparensAdjuster";


    public static final int PARTICLE_DEFAULT = 0;

    public final static String PREFERENCE_channelint = "channelint";

    private final static int DEFAULT_NO_SELECTION = 100;
    public final static String DEFAULT_NO_SELECTION_STRING = "100";

    /**
     * Current values of the suffixed sets. Each initial value equals what the set's
     * setDefaultValues method substitutes for a sentinel, so a field holds a usable value even
     * before any loader runs.
     */
    public static int pointSizeCorestar=3000;
    public static int pointSizeCorealien=3000;
    public static int pointSizeCorewallpaper=3000;
    public static int backgroundstar=9;
    public static int backgroundalien=7;
    public static int backgroundwallpaper=9;
    public static int changeLimitstar=15;
    public static int changeLimitalien =15;
    public static float halo_sizestar=10000;
    public static float halo_sizealien =10000;
    public static float halo_sizewallpaper =10000;
    public static int speedModestar=4;
    public static int speedModealien=4;
    public static int speedModewallpaper=4;
    public static int shiftstar=6;
    public static int shiftalien=9;
    public static int shiftwallpaper=3;
    public static int ttransparensAdjusterstar=15;
    public static int ttransparensAdjusteralien =15;
    public static int ttransparensAdjusterwallpaper=15;
    public static int backgroundSpeedstar=3;
    public static int backgroundSpeedalien =3;
    public static int backgroundSpeedwallpaper =3;
    public static int musiccolorstar=117;
    public static int musiccoloralien=116;
    /**
     * Star type indexes start at 0 by Java default. That is also what every setDefaultValues
     * method substitutes for the sentinel 100.
     */
    public static int starType;
    public static int starTypealien;
    public static int starTypestar;
    public static int starTypewallpaper;
    public static int bgtrance=4;
    public static int bgtrancealien=4;
    public static int bgtrancestar=4;
    public static int bgtrancewallpaper=4;


    /**
     * pointSizeCore, musiccolor, changeLimit, background, shift and micsens start at the values
     * that setDefaultValuesMM substitutes for their sentinels.
     */
    public static int pointSizeCore=3000;
    public static int musiccolor=64;
    /**
     * Selects the loader in valuesOnCreate: 1 means alien, 2 means star, 3 means unsuffixed. When
     * not casting, it also sets the speed-mode-4 delay to 28, 40 or 70.
     */
    public static int visualizer=1;
    public static int changeLimit=15;
    public static int background=12;
    public static int shift=9;
    public static int micsens=400;

    /**
     * The sentinel 100 read by onChangeMG becomes 99 in setDefaultValuesMM, which is the same as
     * this initial value.
     */
    public static int shape=99;

    /**
     * Selects the branch in valuesOnChange. Values 9 and 10 handle the gyroscope switch and 11
     * handles the microphone; any other value changes nothing there.
     */
    public static int currentActivity;

    /**
     * speedMode, halo_size, ttransparensAdjuster and backgroundSpeed also start at the values
     * their sentinels are replaced with.
     */
    public static int speedMode=4;
    public static float halo_size=10000;
    public static int ttransparensAdjuster=15;
    public static int backgroundSpeed=3;
    /**
     * Set by the matching setchangeLimit method as the limit minus 15, floored at 0. The wallpaper
     * set has no such value.
     */
    public static int musicStardensity;
    public static int musicStardensityalien;
    public static int musicStardensitystar;



    /**
     * Set to true by setmicsens when the parsed sensitivity differs from the stored one. After
     * that, this class never sets it back to false.
     */
    public static boolean micsensChange=false;

    /**
     * Used by the constructor to get the analytics instance and by valuesOnCreate to open the
     * default SharedPreferences.
     */
    private final Context context;

    public static boolean musicAllowed=true;
    /**
     * Mirrors the PREFERENCE_MIC switch. valuesOnChange updates it only when MainMenuActivity.paid
     * or MainMenuActivity.adMic is set.
     */
    public static boolean mic_state=false;
    /**
     * When false, setchannel only updates channel and radioLink. It then neither notifies the
     * radio handler nor logs an analytics event.
     */
    private final boolean startMusic;
    /**
     * When true, speed modes 3, 4 and 5 pick the longer cast delays of 40, 70 and 80. Every
     * valuesOnChange call that passes the throttle also calls FirstScreenPresentation.gyroChange.
     */
    public static boolean cast;


    /**
     * Obtained once in the constructor. setchannel still checks it for null before logging.
     */
    private final FirebaseAnalytics mFirebaseAnalytics;



    /**
     * Stores the context and startMusic and gets the analytics instance. Nothing is read from
     * preferences until valuesOnCreate or an onChangeMG method is called.
     */
    public SettingsHandlerMM(Context context, boolean startMusic) {
        this.context= context;
        this.startMusic = startMusic;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    /**
     * Loads the one setting set that matches the current mode. MainMenuActivity.type 3 takes
     * precedence and loads the wallpaper set; otherwise visualizer chooses. A visualizer outside 1
     * to 3 loads nothing and leaves every field at its previous value.
     */
    public void valuesOnCreate() {

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);


        if(MainMenuActivity.type==3){
            onChangeMGwallpaper(preferences);
        } else {
            switch (visualizer) {
                case 1:
                    onChangeMGalien(preferences);
                    break;
                case 2:
                    onChangeMGstar(preferences);
                    break;
                case 3:
                    onChangeMG(preferences);
                    break;
            }
        }

    }



    /**
     * Timestamps of the latest and the previous valuesOnChange call, used for throttling. Both
     * start at 0, so the first call always passes the 100 ms check.
     */
    private long timeCalled;
    private long timeCalledLastTime;
    /**
     * Reacts to a preference change for the screen named by currentActivity. It reads that
     * screen's switch, stores it in the static field other classes read, and writes the same value
     * back. Calls that come too close together return before anything is read.
     */
    public void valuesOnChange(SharedPreferences sharedPreferences) {


        // The previous time is shifted before the check, so a dropped call still restarts the
        // window. Calls at t, t+50 and t+120 run only the first one, because 50 and 70 are both
        // below 100.
        timeCalledLastTime = timeCalled;
        timeCalled = System.currentTimeMillis();
        if(timeCalled - timeCalledLastTime < 100){
            return;
        }




        // The editor is used only in the branches that change something. They commit through
        // apply, which writes asynchronously and does not block the caller.
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();

        switch (currentActivity){

            case 9:
            case 10:
                // A missing key reads as false, so the gyroscope stays off until the switch has
                // been turned on once.
                GLActivity.enableGyroscope=sharedPreferences.getBoolean(PREFERENCE_GYROSCOPE,false);
                editor.putBoolean(PREFERENCE_GYROSCOPE,GLActivity.enableGyroscope);
                editor.apply();
                break;
            case 11:
                // Without either flag, the mic switch and the sensitivity are left as they were,
                // even if the stored preferences changed.
                if(MainMenuActivity.paid||MainMenuActivity.adMic) {
                    mic_state = sharedPreferences.getBoolean(PREFERENCE_MIC, false);
                    editor.putBoolean(PREFERENCE_MIC, mic_state);
                    editor.apply();
                    // The sensitivity is stored as a string, and a missing key gives 100, which
                    // setDefaultValuesMM turns into 400. A non-numeric string throws
                    // NumberFormatException here, after mic_state has already been applied and
                    // saved.
                    setmicsens(Integer.parseInt(sharedPreferences.getString(PREFERENCE_micsens, "100")));
                }
                break;
        }


        // Runs on every call that passed the throttle, whichever switch branch ran above,
        // including none.
        if(cast){
            FirstScreenPresentation.gyroChange();
        }

    }


    /**
     * Stores the shape and normalizes the unsuffixed set. No Trance5D field receives the shape,
     * and only onChangeMG calls this method.
     */
    private void setshape(int shape) {

        SettingsHandlerMM.shape = shape;
        setDefaultValuesMM();
    }


    /**
     * Compares the raw parsed value with the stored one. With 400 stored, a parsed 300 sets
     * micsensChange, and 300 is then kept because it is not a sentinel.
     */
    private void setmicsens(int micsens) {

        if(SettingsHandlerMM.micsens!=micsens){
            micsensChange = true;
        }
        SettingsHandlerMM.micsens= micsens;
        setDefaultValuesMM();

    }


    /**
     * Stores the colour, then setDefaultValuesMM turns the sentinel 10 into 64 before the value is
     * copied to Trance5D.musiccolor_real. That order keeps the sentinel from reaching Trance5D on
     * this path.
     */
    private void setmusiccolor(int musiccolor) {

        if(SettingsHandlerMM.musiccolor!=musiccolor){
            SettingsHandlerMM.musiccolor = musiccolor;
        }
        setDefaultValuesMM();
        Trance5D.musiccolor_real = SettingsHandlerMM.musiccolor;

    }

    /**
     * For example, a limit of 22 gives musicStardensity 7, and 12 gives -3, which is floored to 0.
     * For the sentinel 10, setDefaultValuesMM then rewrites the limit to 15 and the density to 0
     * before the limit is copied to Trance5D.changeLimit_real.
     */
    private void setchangeLimit(int changeLimit) {

        SettingsHandlerMM.changeLimit= changeLimit;
        musicStardensity = changeLimit - 15;
        if(musicStardensity<0){
            musicStardensity = 0;
        }
        setDefaultValuesMM();
        Trance5D.changeLimit_real = SettingsHandlerMM.changeLimit;

    }


    /**
     * Follows the store, normalize, copy order shared by the simple setters; here 100 becomes 9.
     * If the copy to Trance5D.shift_real came before normalization, the renderer would receive the
     * sentinel.
     */
    private void setshift(int shift) {

        SettingsHandlerMM.shift= shift;
        setDefaultValuesMM();
        Trance5D.shift_real = SettingsHandlerMM.shift;

    }

    /**
     * The sentinel 100 becomes 4 before the copy to Trance5D.bgtrance_real.
     */
    private void setbgtrance(int bgtrance) {

        SettingsHandlerMM.bgtrance= bgtrance;
        setDefaultValuesMM();
        Trance5D.bgtrance_real = SettingsHandlerMM.bgtrance;

    }

    /**
     * Maps a preference index to the number stored in Trance5D.starType_real. setDefaultValuesMM
     * runs first, so the sentinel 100 becomes index 0, which maps to 1004. Indexes outside 0 to 20
     * match no case and leave starType_real unchanged.
     */
    private void setstar(int stars) {

        SettingsHandlerMM.starType= stars;
        setDefaultValuesMM();

        switch(SettingsHandlerMM.starType) {
            case 0:
                Trance5D.starType_real = 1004;
                break;
            case 1:
                Trance5D.starType_real = 5;
                break;
            case 2:
                Trance5D.starType_real = 11;
                break;
            case 3:
                Trance5D.starType_real = 7;
                break;
            case 4:
                Trance5D.starType_real = 14;
                break;
            case 5:
                Trance5D.starType_real = 12;
                break;
            case 6:
                Trance5D.starType_real = 1001;
                break;
            case 7:
                Trance5D.starType_real = 1002;
                break;
            case 8:
                Trance5D.starType_real = 1003;
                break;
            case 9:
                Trance5D.starType_real = 0;
                break;
            case 10:
                Trance5D.starType_real = 1;
                break;
            case 11:
                Trance5D.starType_real = 2;
                break;
            case 12:
                Trance5D.starType_real = 3;
                break;
            case 13:
                Trance5D.starType_real = 4;
                break;
            case 14:
                Trance5D.starType_real = 6;
                break;
            case 15:
                Trance5D.starType_real = 9;
                break;
            case 16:
                Trance5D.starType_real = 16;
                break;
            case 17:
                Trance5D.starType_real = 13;
                break;
            case 18:
                Trance5D.starType_real = 23;
                break;
            case 19:
                Trance5D.starType_real = 24;
                break;
            case 20:
                Trance5D.starType_real = 25;
                break;
            default:
                break;
        }

    }


    /**
     * Uses the same table as setstar, applied to the star set after setDefaultValuesMMstar. The
     * default index 0 again yields 1004.
     */
    private void setstarstar(int starstar) {

        SettingsHandlerMM.starTypestar= starstar;
        setDefaultValuesMMstar();

        switch(SettingsHandlerMM.starTypestar) {
            case 0:
                Trance5D.starType_real = 1004;
                break;
            case 1:
                Trance5D.starType_real = 5;
                break;
            case 2:
                Trance5D.starType_real = 11;
                break;
            case 3:
                Trance5D.starType_real = 7;
                break;
            case 4:
                Trance5D.starType_real = 14;
                break;
            case 5:
                Trance5D.starType_real = 12;
                break;
            case 6:
                Trance5D.starType_real = 1001;
                break;
            case 7:
                Trance5D.starType_real = 1002;
                break;
            case 8:
                Trance5D.starType_real = 1003;
                break;
            case 9:
                Trance5D.starType_real = 0;
                break;
            case 10:
                Trance5D.starType_real = 1;
                break;
            case 11:
                Trance5D.starType_real = 2;
                break;
            case 12:
                Trance5D.starType_real = 3;
                break;
            case 13:
                Trance5D.starType_real = 4;
                break;
            case 14:
                Trance5D.starType_real = 6;
                break;
            case 15:
                Trance5D.starType_real = 9;
                break;
            case 16:
                Trance5D.starType_real = 16;
                break;
            case 17:
                Trance5D.starType_real = 13;
                break;
            case 18:
                Trance5D.starType_real = 23;
                break;
            case 19:
                Trance5D.starType_real = 24;
                break;
            case 20:
                Trance5D.starType_real = 25;
                break;
            default:
                break;
        }

    }

    /**
     * Differs from the star table only at indexes 0, 7 and 8, which yield 1002, 1003 and 1004. So
     * the alien default index 0 selects 1002.
     */
    private void setstaralien(int staralien) {

        SettingsHandlerMM.starTypealien= staralien;
        setDefaultValuesMMalien();

        switch(SettingsHandlerMM.starTypealien) {
            case 0:
                Trance5D.starType_real = 1002;
                break;
            case 1:
                Trance5D.starType_real = 5;
                break;
            case 2:
                Trance5D.starType_real = 11;
                break;
            case 3:
                Trance5D.starType_real = 7;
                break;
            case 4:
                Trance5D.starType_real = 14;
                break;
            case 5:
                Trance5D.starType_real = 12;
                break;
            case 6:
                Trance5D.starType_real = 1001;
                break;
            case 7:
                Trance5D.starType_real = 1003;
                break;
            case 8:
                Trance5D.starType_real = 1004;
                break;
            case 9:
                Trance5D.starType_real = 0;
                break;
            case 10:
                Trance5D.starType_real = 1;
                break;
            case 11:
                Trance5D.starType_real = 2;
                break;
            case 12:
                Trance5D.starType_real = 3;
                break;
            case 13:
                Trance5D.starType_real = 4;
                break;
            case 14:
                Trance5D.starType_real = 6;
                break;
            case 15:
                Trance5D.starType_real = 9;
                break;
            case 16:
                Trance5D.starType_real = 16;
                break;
            case 17:
                Trance5D.starType_real = 13;
                break;
            case 18:
                Trance5D.starType_real = 23;
                break;
            case 19:
                Trance5D.starType_real = 24;
                break;
            case 20:
                Trance5D.starType_real = 25;
                break;
            default:
                break;
        }

    }



    /**
     * Differs from the star table at indexes 0, 6, 7 and 8, which yield 1001, 1002, 1003 and 1004.
     * So the wallpaper default index 0 selects 1001.
     */
    private void setwallpaperwallpaper(int wallpaperwallpaper) {

        SettingsHandlerMM.starTypewallpaper= wallpaperwallpaper;
        setDefaultValuesMMwallpaper();

        switch(SettingsHandlerMM.starTypewallpaper) {
            case 0:
                Trance5D.starType_real = 1001;
                break;
            case 1:
                Trance5D.starType_real = 5;
                break;
            case 2:
                Trance5D.starType_real = 11;
                break;
            case 3:
                Trance5D.starType_real = 7;
                break;
            case 4:
                Trance5D.starType_real = 14;
                break;
            case 5:
                Trance5D.starType_real = 12;
                break;
            case 6:
                Trance5D.starType_real = 1002;
                break;
            case 7:
                Trance5D.starType_real = 1003;
                break;
            case 8:
                Trance5D.starType_real = 1004;
                break;
            case 9:
                Trance5D.starType_real = 0;
                break;
            case 10:
                Trance5D.starType_real = 1;
                break;
            case 11:
                Trance5D.starType_real = 2;
                break;
            case 12:
                Trance5D.starType_real = 3;
                break;
            case 13:
                Trance5D.starType_real = 4;
                break;
            case 14:
                Trance5D.starType_real = 6;
                break;
            case 15:
                Trance5D.starType_real = 9;
                break;
            case 16:
                Trance5D.starType_real = 16;
                break;
            case 17:
                Trance5D.starType_real = 13;
                break;
            case 18:
                Trance5D.starType_real = 23;
                break;
            case 19:
                Trance5D.starType_real = 24;
                break;
            case 20:
                Trance5D.starType_real = 25;
                break;
            default:
                break;
        }

    }

    /**
     * The sentinel 10 becomes 3000 before the copy to Trance5D.pointSizeCore_real.
     */
    private void setpointSizeCore(int pointSizeCore) {

        SettingsHandlerMM.pointSizeCore= pointSizeCore;
        setDefaultValuesMM();
        Trance5D.pointSizeCore_real= SettingsHandlerMM.pointSizeCore;

    }

    /**
     * Its sentinel is 11 rather than 10, matching the "11" fallback in onChangeMG, and it becomes
     * 15 before the copy.
     */
    private void setTransparensAdjuster(int TransparensAdjuster) {

        SettingsHandlerMM.ttransparensAdjuster= TransparensAdjuster;
        setDefaultValuesMM();
        Trance5D.ttransparensAdjuster_real= SettingsHandlerMM.ttransparensAdjuster;

    }

    /**
     * setDefaultValuesMM must run before setSpeed, because it folds any mode above 7, including
     * the sentinel 10, back to 4. setSpeed has no branch for modes above 7.
     */
    private void setSpeedMode(int speedMode) {

        SettingsHandlerMM.speedMode= speedMode;
        setDefaultValuesMM();
        setSpeed() ;

    }

    /**
     * Turns speedMode into one number written to both GLThread.sleepTime and
     * ThreeDVisual.loopDelay, so both always get the same delay. For a fixed cast flag and
     * visualizer the delay never drops as the mode rises, from 0 at mode 0 to 2000 at mode 7. A
     * negative mode matches no branch and leaves both fields unchanged.
     */
    private void setSpeed() {

        if(SettingsHandlerMM.speedMode==0) {

            GLThread.sleepTime=0;
            ThreeDVisual.loopDelay=0;

        } else if(SettingsHandlerMM.speedMode==1) {

            GLThread.sleepTime=3;
            ThreeDVisual.loopDelay=3;

        }else if(SettingsHandlerMM.speedMode==2) {

            GLThread.sleepTime=12;
            ThreeDVisual.loopDelay=12;

        }else if(SettingsHandlerMM.speedMode==3) {

            // While casting, mode 3 uses 40 instead of 25.
            if (cast) {
                GLThread.sleepTime=40;
                ThreeDVisual.loopDelay=40;
            } else {
                GLThread.sleepTime=25;
                ThreeDVisual.loopDelay=25;
            }

        }else if(SettingsHandlerMM.speedMode==4) {

            // Mode 4 is the default. When not casting, it depends on visualizer: 1 gives 28, 2
            // gives 40 and 3 gives 70, and any other visualizer keeps the previous delay.
            if (cast) {
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            } else {
                switch (visualizer) {
                    case 1:
                        GLThread.sleepTime=28;
                        ThreeDVisual.loopDelay=28;
                        break;
                    case 2:
                        GLThread.sleepTime=40;
                        ThreeDVisual.loopDelay=40;
                        break;
                    case 3:
                        GLThread.sleepTime=70;
                        ThreeDVisual.loopDelay=70;
                        break;
                }
            }
        }else if(SettingsHandlerMM.speedMode==5) {

            // While casting, mode 5 uses 80 instead of 70.
            if (cast) {
                GLThread.sleepTime=80;
                ThreeDVisual.loopDelay=80;
            } else {
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            }

        }else if(SettingsHandlerMM.speedMode==6) {

            GLThread.sleepTime=90;
            ThreeDVisual.loopDelay=90;

        }else if(SettingsHandlerMM.speedMode==7) {

            GLThread.sleepTime=2000;
            ThreeDVisual.loopDelay=2000;
        }
    }

    /**
     * halo_size is a float, so the int argument is widened. setDefaultValuesMM compares it with 10
     * exactly and replaces 10 with 10000 before the copy to Trance5D.halo_size_real.
     */
    private void setParticleSize(int particleSize) {

        halo_size= particleSize ;
        setDefaultValuesMM();
        Trance5D.halo_size_real=halo_size;

    }

    /**
     * The sentinel 10 becomes 3 before the copy to Trance5D.backgroundSpeed_real.
     */
    private void setBackgroundSpeed(int BackgroundSpeed) {

        SettingsHandlerMM.backgroundSpeed= BackgroundSpeed;
        setDefaultValuesMM();
        Trance5D.backgroundSpeed_real= SettingsHandlerMM.backgroundSpeed;


    }

    /**
     * The sentinel 10 becomes 12 in this set before the copy to Trance5D.background_real. The
     * alien set uses 7, and the star and wallpaper sets use 9.
     */
    private void setBackground(int Background) {

        SettingsHandlerMM.background= Background;
        setDefaultValuesMM();
        Trance5D.background_real = SettingsHandlerMM.background;


    }


    /**
     * The alien sentinel 10 becomes 116 before reaching Trance5D.musiccolor_real. All three colour
     * setters share that field, so whichever loader runs last decides it.
     */
    private void setmusiccoloralien(int musiccoloralien) {

        if(SettingsHandlerMM.musiccoloralien!=musiccoloralien){
            SettingsHandlerMM.musiccoloralien= musiccoloralien;
        }
        setDefaultValuesMMalien();
        Trance5D.musiccolor_real = SettingsHandlerMM.musiccoloralien;

    }

    /**
     * Same arithmetic as setchangeLimit on the alien fields. A limit of 18 gives density 3, and
     * any limit up to 15 gives 0.
     */
    private void setchangeLimitalien(int changeLimitalien) {

        SettingsHandlerMM.changeLimitalien = changeLimitalien;
        musicStardensityalien = changeLimitalien - 15;

        if(musicStardensityalien<0){
            musicStardensityalien = 0;
        }
        setDefaultValuesMMalien();
        Trance5D.changeLimit_real = SettingsHandlerMM.changeLimitalien;

    }


    /**
     * For the alien set, the sentinel 100 becomes 9 before the copy to Trance5D.shift_real.
     */
    private void setshiftalien(int shiftalien) {

        SettingsHandlerMM.shiftalien= shiftalien;
        setDefaultValuesMMalien();
        Trance5D.shift_real = SettingsHandlerMM.shiftalien;

    }

    /**
     * The sentinel 100 becomes 4 before the copy to Trance5D.bgtrance_real.
     */
    private void setbgtrancealien(int bgtrancealien) {

        SettingsHandlerMM.bgtrancealien=bgtrancealien;
        setDefaultValuesMMalien();
        Trance5D.bgtrance_real = SettingsHandlerMM.bgtrancealien;

    }

    /**
     * The sentinel 10 becomes 3000 before the copy to Trance5D.pointSizeCore_real.
     */
    private void setpointSizeCorealien(int pointSizeCorealien) {

        SettingsHandlerMM.pointSizeCorealien= pointSizeCorealien;
        setDefaultValuesMMalien();
        Trance5D.pointSizeCore_real= SettingsHandlerMM.pointSizeCorealien;
    }

    /**
     * The sentinel 11 becomes 15 before the copy to Trance5D.ttransparensAdjuster_real.
     */
    private void setTransparensAdjusteralien(int TransparensAdjusteralien) {

        SettingsHandlerMM.ttransparensAdjusteralien= TransparensAdjusteralien;
        setDefaultValuesMMalien();
        Trance5D.ttransparensAdjuster_real= SettingsHandlerMM.ttransparensAdjusteralien;

    }

    /**
     * Normalization before setSpeedalien folds any mode above 7 back to 4, the same as in
     * setSpeedMode.
     */
    private void setSpeedModealien(int speedModealien) {

        SettingsHandlerMM.speedModealien= speedModealien;
        setDefaultValuesMMalien();
        setSpeedalien();
    }

    /**
     * Uses the same delay table as setSpeed, keyed on speedModealien. When valuesOnCreate chooses
     * this set, visualizer is 1, so mode 4 without casting gives 28.
     */
    private void setSpeedalien() {

        if(SettingsHandlerMM.speedModealien==0) {

            GLThread.sleepTime=0;
            ThreeDVisual.loopDelay=0;

        } else if(SettingsHandlerMM.speedModealien==1) {

            GLThread.sleepTime=3;
            ThreeDVisual.loopDelay=3;

        }else if(SettingsHandlerMM.speedModealien==2) {

            GLThread.sleepTime=12;
            ThreeDVisual.loopDelay=12;

        }else if(SettingsHandlerMM.speedModealien==3) {

            if(cast){
                GLThread.sleepTime=40;
                ThreeDVisual.loopDelay=40;
            } else {
                GLThread.sleepTime=25;
                ThreeDVisual.loopDelay=25;
            }

        }else if(SettingsHandlerMM.speedModealien==4) {

            if(cast){
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            } else {
                switch (visualizer){
                    case 1:
                        GLThread.sleepTime=28;
                        ThreeDVisual.loopDelay=28;
                        break;
                    case 2:
                        GLThread.sleepTime=40;
                        ThreeDVisual.loopDelay=40;
                        break;
                    case 3:
                        GLThread.sleepTime=70;
                        ThreeDVisual.loopDelay=70;
                        break;
                }
            }
        }else if(SettingsHandlerMM.speedModealien==5) {

            if(cast){
                GLThread.sleepTime=80;
                ThreeDVisual.loopDelay=80;
            } else {
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            }

        }else if(SettingsHandlerMM.speedModealien==6) {

            GLThread.sleepTime=90;
            ThreeDVisual.loopDelay=90;

        }else if(SettingsHandlerMM.speedModealien==7) {

            GLThread.sleepTime=2000;
            ThreeDVisual.loopDelay=2000;
        }
    }

    /**
     * Stores into the float halo_sizealien, and normalization turns 10 into 10000 before the copy
     * to Trance5D.halo_size_real.
     */
    private void setParticleSizealien(int particleSize) {

        halo_sizealien = particleSize ;
        setDefaultValuesMMalien();
        Trance5D.halo_size_real= halo_sizealien;

    }

    /**
     * The sentinel 10 becomes 3 before the copy to Trance5D.backgroundSpeed_real.
     */
    private void setBackgroundSpeedalien(int BackgroundSpeed) {

        SettingsHandlerMM.backgroundSpeedalien = BackgroundSpeed;
        setDefaultValuesMMalien();
        Trance5D.backgroundSpeed_real= SettingsHandlerMM.backgroundSpeedalien;


    }

    /**
     * For the alien set, the sentinel 10 becomes 7 before the copy to Trance5D.background_real.
     */
    private void setBackgroundalien(int Background) {

        SettingsHandlerMM.backgroundalien = Background;
        setDefaultValuesMMalien();
        Trance5D.background_real = SettingsHandlerMM.backgroundalien;


    }


    /**
     * For the star set, the sentinel 10 becomes 117 before the copy to the shared
     * Trance5D.musiccolor_real.
     */
    private void setmusiccolorstar(int musiccolorstar) {

        if(SettingsHandlerMM.musiccolorstar!=musiccolorstar){
            SettingsHandlerMM.musiccolorstar= musiccolorstar;
        }
        setDefaultValuesMMstar();
        Trance5D.musiccolor_real = SettingsHandlerMM.musiccolorstar;

    }

    /**
     * Same arithmetic as setchangeLimit on the star fields. A limit of 25 gives density 10, and
     * the sentinel 10 ends as limit 15 with density 0.
     */
    private void setchangeLimitstar(int changeLimitstar) {

        SettingsHandlerMM.changeLimitstar = changeLimitstar;
        musicStardensitystar = changeLimitstar - 15;

        if(musicStardensitystar<0){
            musicStardensitystar = 0;
        }
        setDefaultValuesMMstar();
        Trance5D.changeLimit_real = SettingsHandlerMM.changeLimitstar;

    }


    /**
     * For the star set, the sentinel 100 becomes 6 rather than 9 before the copy to
     * Trance5D.shift_real.
     */
    private void setshiftstar(int shiftstar) {

        SettingsHandlerMM.shiftstar= shiftstar;
        setDefaultValuesMMstar();
        Trance5D.shift_real = SettingsHandlerMM.shiftstar;

    }

    /**
     * The sentinel 100 becomes 4 before the copy to Trance5D.bgtrance_real.
     */
    private void setbgtrancestar(int bgtrancestar) {

        SettingsHandlerMM.bgtrancestar=bgtrancestar;
        setDefaultValuesMMstar();
        Trance5D.bgtrance_real = SettingsHandlerMM.bgtrancestar;

    }

    /**
     * The sentinel 10 becomes 3000 before the copy to Trance5D.pointSizeCore_real.
     */
    private void setpointSizeCorestar(int pointSizeCorestar) {

        SettingsHandlerMM.pointSizeCorestar= pointSizeCorestar;
        setDefaultValuesMMstar();
        Trance5D.pointSizeCore_real= SettingsHandlerMM.pointSizeCorestar;

    }

    /**
     * The sentinel 11 becomes 15 before the copy to Trance5D.ttransparensAdjuster_real.
     */
    private void setTransparensAdjusterstar(int TransparensAdjusterstar) {

        SettingsHandlerMM.ttransparensAdjusterstar= TransparensAdjusterstar;
        setDefaultValuesMMstar();
        Trance5D.ttransparensAdjuster_real= SettingsHandlerMM.ttransparensAdjusterstar;

    }

    /**
     * Normalization runs before setSpeedstar, so the sentinel 10 is applied as mode 4.
     */
    private void setSpeedModestar(int speedModestar) {

        SettingsHandlerMM.speedModestar= speedModestar;
        setDefaultValuesMMstar();
        setSpeedstar();
    }

    /**
     * Uses the same delay table, keyed on speedModestar. When valuesOnCreate chooses this set,
     * visualizer is 2, so mode 4 without casting gives 40.
     */
    private void setSpeedstar() {

        if(SettingsHandlerMM.speedModestar==0) {

            GLThread.sleepTime=0;
            ThreeDVisual.loopDelay=0;

        } else if(SettingsHandlerMM.speedModestar==1) {

            GLThread.sleepTime=3;
            ThreeDVisual.loopDelay=3;

        }else if(SettingsHandlerMM.speedModestar==2) {

            GLThread.sleepTime=12;
            ThreeDVisual.loopDelay=12;

        }else if(SettingsHandlerMM.speedModestar==3) {

            if(cast){
                GLThread.sleepTime=40;
                ThreeDVisual.loopDelay=40;
            } else {
                GLThread.sleepTime=25;
                ThreeDVisual.loopDelay=25;
            }

        }else if(SettingsHandlerMM.speedModestar==4) {
            if(cast){
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            } else {
                switch (visualizer){
                    case 1:
                        GLThread.sleepTime=28;
                        ThreeDVisual.loopDelay=28;
                        break;
                    case 2:
                        GLThread.sleepTime=40;
                        ThreeDVisual.loopDelay=40;
                        break;
                    case 3:
                        GLThread.sleepTime=70;
                        ThreeDVisual.loopDelay=70;
                        break;
                }
            }
        }else if(SettingsHandlerMM.speedModestar==5) {

            if(cast){
                GLThread.sleepTime=80;
                ThreeDVisual.loopDelay=80;
            } else {
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            }

        }else if(SettingsHandlerMM.speedModestar==6) {

            GLThread.sleepTime=90;
            ThreeDVisual.loopDelay=90;

        }else if(SettingsHandlerMM.speedModestar==7) {

            GLThread.sleepTime=2000;
            ThreeDVisual.loopDelay=2000;
        }
    }

    /**
     * Stores into the float halo_sizestar, and normalization turns 10 into 10000 before the copy.
     */
    private void setParticleSizestar(int particleSize) {

        halo_sizestar = particleSize ;
        setDefaultValuesMMstar();
        Trance5D.halo_size_real= halo_sizestar;

    }

    /**
     * The sentinel 10 becomes 3 before the copy to Trance5D.backgroundSpeed_real.
     */
    private void setBackgroundSpeedstar(int BackgroundSpeed) {

        SettingsHandlerMM.backgroundSpeedstar = BackgroundSpeed;
        setDefaultValuesMMstar();
        Trance5D.backgroundSpeed_real= SettingsHandlerMM.backgroundSpeedstar;


    }

    /**
     * For the star set, the sentinel 10 becomes 9 before the copy to Trance5D.background_real.
     */
    private void setBackgroundstar(int Background) {

        SettingsHandlerMM.backgroundstar = Background;
        setDefaultValuesMMstar();
        Trance5D.background_real = SettingsHandlerMM.backgroundstar;


    }


    /**
     * The wallpaper set has only the setters from here to the end of the set. Without a change
     * limit or music colour setter, a wallpaper load does not touch Trance5D.changeLimit_real or
     * musiccolor_real. Its shift sentinel 100 becomes 3.
     */
    private void setshiftwallpaper(int shiftwallpaper) {

        SettingsHandlerMM.shiftwallpaper= shiftwallpaper;
        setDefaultValuesMMwallpaper();
        Trance5D.shift_real = SettingsHandlerMM.shiftwallpaper;

    }

    /**
     * The sentinel 100 becomes 4 before the copy to Trance5D.bgtrance_real.
     */
    private void setbgtrancewallpaper(int bgtrancewallpaper) {

        SettingsHandlerMM.bgtrancewallpaper=bgtrancewallpaper;
        setDefaultValuesMMwallpaper();
        Trance5D.bgtrance_real = SettingsHandlerMM.bgtrancewallpaper;

    }

    /**
     * The sentinel 10 becomes 3000 before the copy to Trance5D.pointSizeCore_real.
     */
    private void setpointSizeCorewallpaper(int pointSizeCorewallpaper) {

        SettingsHandlerMM.pointSizeCorewallpaper= pointSizeCorewallpaper;
        setDefaultValuesMMwallpaper();
        Trance5D.pointSizeCore_real= SettingsHandlerMM.pointSizeCorewallpaper;

    }

    /**
     * The sentinel 11 becomes 15 before the copy to Trance5D.ttransparensAdjuster_real.
     */
    private void setTransparensAdjusterwallpaper(int TransparensAdjusterwallpaper) {

        SettingsHandlerMM.ttransparensAdjusterwallpaper= TransparensAdjusterwallpaper;
        setDefaultValuesMMwallpaper();
        Trance5D.ttransparensAdjuster_real= SettingsHandlerMM.ttransparensAdjusterwallpaper;
    }

    /**
     * Normalization runs before setSpeedwallpaper, so any mode above 7 is applied as 4.
     */
    private void setSpeedModewallpaper(int speedModewallpaper) {
        SettingsHandlerMM.speedModewallpaper= speedModewallpaper;
        setDefaultValuesMMwallpaper();
        setSpeedwallpaper();
    }

    /**
     * The wallpaper set is chosen by MainMenuActivity.type, not by visualizer. So mode 4 without
     * casting still picks 28, 40 or 70 according to whatever visualizer holds.
     */
    private void setSpeedwallpaper() {

        if(SettingsHandlerMM.speedModewallpaper==0) {

            GLThread.sleepTime=0;
            ThreeDVisual.loopDelay=0;

        } else if(SettingsHandlerMM.speedModewallpaper==1) {

            GLThread.sleepTime=3;
            ThreeDVisual.loopDelay=3;

        }else if(SettingsHandlerMM.speedModewallpaper==2) {

            GLThread.sleepTime=12;
            ThreeDVisual.loopDelay=12;

        }else if(SettingsHandlerMM.speedModewallpaper==3) {

            if(cast){
                GLThread.sleepTime=40;
                ThreeDVisual.loopDelay=40;
            } else {
                GLThread.sleepTime=25;
                ThreeDVisual.loopDelay=25;
            }

        }else if(SettingsHandlerMM.speedModewallpaper==4) {

            if(cast){
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            } else {
                switch (visualizer){
                    case 1:
                        GLThread.sleepTime=28;
                        ThreeDVisual.loopDelay=28;
                        break;
                    case 2:
                        GLThread.sleepTime=40;
                        ThreeDVisual.loopDelay=40;
                        break;
                    case 3:
                        GLThread.sleepTime=70;
                        ThreeDVisual.loopDelay=70;
                        break;
                }
            }
        }else if(SettingsHandlerMM.speedModewallpaper==5) {

            if(cast){
                GLThread.sleepTime=80;
                ThreeDVisual.loopDelay=80;
            } else {
                GLThread.sleepTime=70;
                ThreeDVisual.loopDelay=70;
            }

        }else if(SettingsHandlerMM.speedModewallpaper==6) {

            GLThread.sleepTime=90;
            ThreeDVisual.loopDelay=90;

        }else if(SettingsHandlerMM.speedModewallpaper==7) {

            GLThread.sleepTime=2000;
            ThreeDVisual.loopDelay=2000;
        }
    }

    /**
     * Stores into the float halo_sizewallpaper, and normalization turns 10 into 10000 before the
     * copy.
     */
    private void setParticleSizewallpaper(int particleSize) {

        halo_sizewallpaper = particleSize ;
        setDefaultValuesMMwallpaper();
        Trance5D.halo_size_real= halo_sizewallpaper;

    }

    /**
     * The sentinel 10 becomes 3 before the copy to Trance5D.backgroundSpeed_real.
     */
    private void setBackgroundSpeedwallpaper(int BackgroundSpeed) {

        SettingsHandlerMM.backgroundSpeedwallpaper = BackgroundSpeed;
        setDefaultValuesMMwallpaper();
        Trance5D.backgroundSpeed_real= SettingsHandlerMM.backgroundSpeedwallpaper;


    }

    /**
     * For the wallpaper set, the sentinel 10 becomes 9 before the copy to
     * Trance5D.background_real.
     */
    private void setBackgroundwallpaper(int Background) {

        SettingsHandlerMM.backgroundwallpaper = Background;
        setDefaultValuesMMwallpaper();
        Trance5D.background_real = SettingsHandlerMM.backgroundwallpaper;


    }


    /**
     * Selected station index. Its initial 40 matches no case in chooseChannel, so radioLink keeps
     * its initial value at class load unless the system property overrides it.
     */
    public static int channel=40;
    /**
     * chooseChannel replaces this for indexes 0 to 30, and the system property can replace it for
     * any index.
     */
    public static String radioLink="http://148.251.43.231:8154/stream";
    static { chooseChannel(channel); }

    /**
     * Resolves a station index into the static radioLink. Indexes 0 to 30 each set a fixed stream;
     * any other index keeps the current radioLink. Afterwards, if the system property
     * radio.stations.host is set, the result is replaced by that value, a slash and the index: a
     * property value h and index 12 give h/12. It also runs once from the static initializer.
     */
    public static void chooseChannel(int channel) {
        switch (channel) {

            case 0:
                radioLink = "http://uk5.internet-radio.com:8306";
                break;
            case 1:
                radioLink = "http://usa3.fastcast4u.com:8808/";
                break;
            case 2:
                radioLink = "https://server6.radio-streams.net:18048/stream";
                break;
            case 3:
                radioLink = "http://198.15.94.34:8006/stream";
                break;
            case 4:
                radioLink = "https://radyo1.radyo-dinle.tc/8244/stream";
                break;
            case 5:
                radioLink = "https://radio.streemlion.com:1875/stream";
                break;
            case 6:
                radioLink = "http://144.217.158.59:5000";
                break;
            case 7:
                radioLink = "https://trance-high.rautemusik.fm?ref=example-app";
                break;

            case 8:
                radioLink = "https://harder-high.rautemusik.fm?ref=example-app";
                break;
            case 9:
                radioLink = "https://streams.rautemusik.fm/techno/mp3-192?ref=example-app";
                break;
            case 10:
                radioLink = "https://streams.rautemusik.fm/metal/mp3-192?ref=example-app";
                break;
            case 11:
                radioLink = "https://rock-high.rautemusik.fm?ref=example-app";
                break;
            case 12:
                radioLink = "https://stream.technolovers.fm/trance?ref=example-app";
                break;
            case 13:
                radioLink = "https://stream.technolovers.fm/uplifting-trance?ref=example-app";
                break;
            case 14:
                radioLink = "https://stream.technolovers.fm/psytrance?ref=example-app";
                break;
            case 15:
                radioLink = "https://charthits-high.rautemusik.fm?ref=example-app";
                break;
            case 16:
                radioLink = "https://top40-high.rautemusik.fm?ref=example-app";
                break;
            case 17:
                radioLink = "https://main-high.rautemusik.fm?ref=example-app";
                break;
            case 18:
                radioLink = "https://stream.technolovers.fm/eurodance?ref=example-app";
                break;
            case 19:
                radioLink = "https://90s-high.rautemusik.fm?ref=example-app";
                break;
            case 20:
                radioLink = "https://80s-high.rautemusik.fm?ref=example-app";
                break;
            case 21:
                radioLink = "https://cast.magicstreams.gr/sc/psychill/stream";
                break;
            case 22:
                radioLink = "https://stream.epic-lounge.com/nature-sounds?ref=example-app";
                break;
            case 23:
                radioLink = "https://stream.epic-lounge.com/spa-lounge?ref=example-app";
                break;
            case 24:
                radioLink = "https://cast.magicstreams.gr/sc/psyndora/stream";
                break;

            case 25:
                radioLink = "https://lounge-high.rautemusik.fm?ref=example-app";
                break;

            case 26:
                radioLink = "https://stream.technolovers.fm/lounge?ref=example-app";
                break;
            case 27:
                radioLink = "https://stream.technolovers.fm/future-house?ref=example-app";
                break;
            case 28:
                radioLink = "https://stream.technolovers.fm/electro-house?ref=example-app";
                break;
            case 29:
                radioLink = "https://stream.technolovers.fm/house?ref=example-app";
                break;
            case 30:
                radioLink = "http://s2.stationplaylist.com:9460/guerrilla";
        }
        // The property is read on every call, so a value set later takes effect on the next
        // channel change.
        String stationsHost = System.getProperty("radio.stations.host");
        if (stationsHost != null) radioLink = stationsHost + "/" + channel;
    }

    /**
     * Stores the index and resolves radioLink first, so the link is already updated when the radio
     * handler's changeChannel is called.
     */
    public void setchannel(int channel) {
        SettingsHandlerMM.channel = channel;

        chooseChannel(channel);
        if(startMusic) {
            // The handler may not exist yet, and in that case only the analytics event records the
            // change.
            if(MainMenuActivity.musicHandlerRadio!= null){
                MainMenuActivity.musicHandlerRadio.changeChannel();
            }

            // Logs a SELECT_CONTENT event whose ITEM_ID is the channel as a decimal string, for
            // example "12", and whose content type is fixed.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, channel+"");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Channel change");
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        }

    }


    /**
     * Replaces the unsuffixed set's sentinels, the fallbacks used when a key is missing, with real
     * defaults. The sentinels are 10 for most values, 11 for the transparency, 100 for star type,
     * shape, mic sensitivity, bgtrance and shift, and anything above 7 for the speed mode. Every
     * field is checked on each call, so after any one setter the whole set holds no sentinel
     * value.
     */
    private void setDefaultValuesMM() {
        if(background==10){
            background=12;
        }
        if(speedMode>7){
            speedMode=4;
        }
        if(halo_size==10){
            halo_size=10000;
        }

        if(ttransparensAdjuster==11){
            ttransparensAdjuster=15;
        }
        if(backgroundSpeed==10){
            backgroundSpeed=3;
        }
        // The density is reset together with the limit, keeping it at 15 minus 15, which is 0.
        if(changeLimit==10){
            changeLimit=15;
            musicStardensity = 0;
        }
        if(pointSizeCore==10){
            pointSizeCore=3000;
        }
        if(starType ==100){
            starType =0;
        }
        if(musiccolor==10){
            musiccolor=64;
        }
        if(shape==100){
            shape=99;
        }
        if(micsens==100){
            micsens=400;
        }
        if(bgtrance==100){
            bgtrance=4;
        }
        if(shift==100){
            shift=9;
        }

    }

    /**
     * Alien counterpart of setDefaultValuesMM. Its substitutes differ for background (7) and music
     * colour (116), and it does not cover shape or mic sensitivity.
     */
    private void setDefaultValuesMMalien() {
        if(backgroundalien==10){
            backgroundalien=7;
        }
        if(speedModealien>7){
            speedModealien=4;
        }
        if(halo_sizealien ==10){
            halo_sizealien =10000;
        }

        if(ttransparensAdjusteralien ==11){
            ttransparensAdjusteralien =15;
        }
        if(backgroundSpeedalien ==10){
            backgroundSpeedalien =3;
        }
        if(changeLimitalien==10){
            changeLimitalien=15;
            musicStardensityalien = 0;
        }
        if(pointSizeCorealien==10){
            pointSizeCorealien=3000;
        }
        if(starTypealien ==100){
            starTypealien =0;
        }
        if(musiccoloralien==10){
            musiccoloralien=116;
        }

        if(bgtrancealien==100){
            bgtrancealien=4;
        }
        if(shiftalien==100){
            shiftalien=9;
        }

    }


    /**
     * Star counterpart of setDefaultValuesMM. Background becomes 9, music colour 117 and shift 6,
     * while the other fields use the unsuffixed substitutes.
     */
    private void setDefaultValuesMMstar() {
        if(backgroundstar==10){
            backgroundstar=9;
        }
        if(speedModestar>7){
            speedModestar=4;
        }
        if(halo_sizestar ==10){
            halo_sizestar =10000;
        }

        if(ttransparensAdjusterstar ==11){
            ttransparensAdjusterstar =15;
        }
        if(backgroundSpeedstar ==10){
            backgroundSpeedstar =3;
        }
        if(changeLimitstar ==10){
            changeLimitstar =15;
            musicStardensitystar = 0;
        }
        if(pointSizeCorestar ==10){
            pointSizeCorestar =3000;
        }
        if(starTypestar ==100){
            starTypestar =0;
        }
        if(musiccolorstar ==10){
            musiccolorstar =117;
        }

        if(bgtrancestar ==100){
            bgtrancestar =4;
        }
        if(shiftstar ==100){
            shiftstar =6;
        }

    }


    /**
     * Wallpaper counterpart of setDefaultValuesMM. It has no change limit or music colour, and its
     * background becomes 9 and its shift 3.
     */
    private void setDefaultValuesMMwallpaper() {
        if(backgroundwallpaper ==10){
            backgroundwallpaper =9;
        }
        if(speedModewallpaper >7){
            speedModewallpaper =4;
        }
        if(halo_sizewallpaper ==10){
            halo_sizewallpaper =10000;
        }

        if(ttransparensAdjusterwallpaper ==11){
            ttransparensAdjusterwallpaper =15;
        }
        if(backgroundSpeedwallpaper ==10){
            backgroundSpeedwallpaper =3;
        }
        if(pointSizeCorewallpaper ==10){
            pointSizeCorewallpaper =3000;
        }
        if(starTypewallpaper ==100){
            starTypewallpaper =0;
        }

        if(bgtrancewallpaper ==100){
            bgtrancewallpaper =4;
        }
        if(shiftwallpaper ==100){
            shiftwallpaper =3;
        }

    }




    /**
     * Loads the unsuffixed set by reading each value as a string, with its sentinel as the
     * fallback, and parsing it. Every parse happens before any setter runs, so a non-numeric
     * stored value throws NumberFormatException and leaves every field unchanged. A value stored
     * under one of these keys as a non-string makes getString throw ClassCastException.
     */
    public void onChangeMG(SharedPreferences sharedPreferences){


        int speedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_SPEED, "10"));
        int particleSizeValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSize_halo, "10"));
        int transparensValue = Integer.parseInt(sharedPreferences.getString(TransparensAdjuster, "11"));
        int backgroundValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_background, "10"));
        int backgroundSpeedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundSpeed, "10"));
        int changeLimitValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_changeLimit, "10"));
        int pointSizeCoreValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSizeCore, "10"));
        int starValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_star, "100"));
        int musiccolorValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_musiccolor, "10"));
        int shapeValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_shape, "100"));
        int bgtranceValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_bgtrance, "100"));
        int shiftValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_shift, "100"));

        // Each setter normalizes the whole set before copying its own value into Trance5D or the
        // delay fields. The order here therefore only decides the order of those copies.
        setSpeedMode(speedValue);
        setParticleSize(particleSizeValue);
        setTransparensAdjuster(transparensValue);
        setBackground(backgroundValue);
        setBackgroundSpeed(backgroundSpeedValue);
        setchangeLimit(changeLimitValue);
        setpointSizeCore(pointSizeCoreValue);
        setstar(starValue);

        setbgtrance(bgtranceValue);
        setshift(shiftValue);
        setmusiccolor(musiccolorValue);

        // Shape is applied last and reaches only SettingsHandlerMM.shape.
        setshape(shapeValue);

    }

    /**
     * Loads the alien set in the same way, parsing everything before any setter runs. It writes
     * the same Trance5D fields as onChangeMG, so whichever loader runs last decides their values.
     */
    public void onChangeMGalien(SharedPreferences sharedPreferences){


        int speedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_SPEEDalien, "10"));
        int particleSizeValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSize_haloalien, "10"));
        int transparensValue = Integer.parseInt(sharedPreferences.getString(TransparensAdjusteralien, "11"));
        int backgroundValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundalien, "10"));
        int backgroundSpeedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundSpeedalien, "10"));
        int changeLimitValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_changeLimitalien, "10"));
        int pointSizeCoreValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSizeCorealien, "10"));
        int starValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_staralien, "100"));
        int musiccolorValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_musiccoloralien, "10"));
        // the shape value is parsed but not applied here
        Integer.parseInt(sharedPreferences.getString(PREFERENCE_shape, "100"));
        int bgtranceValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_bgtrancealien, "100"));
        int shiftValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_shiftalien, "100"));

        setSpeedModealien(speedValue);
        setParticleSizealien(particleSizeValue);
        setTransparensAdjusteralien(transparensValue);
        setBackgroundalien(backgroundValue);
        setBackgroundSpeedalien(backgroundSpeedValue);
        setchangeLimitalien(changeLimitValue);
        setpointSizeCorealien(pointSizeCoreValue);
        setstaralien(starValue);

        setbgtrancealien(bgtranceValue);
        setshiftalien(shiftValue);

        setmusiccoloralien(musiccolorValue);


    }

    /**
     * Loads the star set in the same way, again parsing everything first. Its star index goes
     * through setstarstar, which uses the star table.
     */
    public void onChangeMGstar(SharedPreferences sharedPreferences){


        int speedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_SPEEDstar, "10"));
        int particleSizeValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSize_halostar, "10"));
        int transparensValue = Integer.parseInt(sharedPreferences.getString(TransparensAdjusterstar, "11"));
        int backgroundValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundstar, "10"));
        int backgroundSpeedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundSpeedstar, "10"));
        int changeLimitValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_changeLimitstar, "10"));
        int pointSizeCoreValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSizeCorestar, "10"));
        int starValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_starstar, "100"));
        int musiccolorValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_musiccolorstar, "10"));
        // the shape value is parsed but not applied here
        Integer.parseInt(sharedPreferences.getString(PREFERENCE_shape, "100"));
        int bgtranceValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_bgtrancestar, "100"));
        int shiftValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_shiftstar, "100"));

        setSpeedModestar(speedValue);
        setParticleSizestar(particleSizeValue);
        setTransparensAdjusterstar(transparensValue);
        setBackgroundstar(backgroundValue);
        setBackgroundSpeedstar(backgroundSpeedValue);
        setchangeLimitstar(changeLimitValue);
        setpointSizeCorestar(pointSizeCoreValue);
        setstarstar(starValue);

        setbgtrancestar(bgtranceValue);
        setshiftstar(shiftValue);
        setmusiccolorstar(musiccolorValue);

    }

    /**
     * Loads the wallpaper set in the same way. It reads no change limit or music colour, so those
     * Trance5D fields keep whatever an earlier load left.
     */
    public void onChangeMGwallpaper(SharedPreferences sharedPreferences){


        int speedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_SPEEDwallpaper, "10"));
        int particleSizeValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSize_halowallpaper, "10"));
        int transparensValue = Integer.parseInt(sharedPreferences.getString(TransparensAdjusterwallpaper, "11"));
        int backgroundValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundwallpaper, "10"));
        int backgroundSpeedValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundSpeedwallpaper, "10"));
        int pointSizeCoreValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSizeCorewallpaper, "10"));
        int starValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_wallpaperwallpaper, "100"));
        // the shape value is parsed but not applied here
        Integer.parseInt(sharedPreferences.getString(PREFERENCE_shape, "100"));
        int bgtranceValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_bgtrancewallpaper, "100"));
        int shiftValue = Integer.parseInt(sharedPreferences.getString(PREFERENCE_shiftwallpaper, "100"));

        setSpeedModewallpaper(speedValue);
        setParticleSizewallpaper(particleSizeValue);
        setTransparensAdjusterwallpaper(transparensValue);
        setBackgroundwallpaper(backgroundValue);
        setBackgroundSpeedwallpaper(backgroundSpeedValue);
        setpointSizeCorewallpaper(pointSizeCoreValue);
        setwallpaperwallpaper(starValue);
        setbgtrancewallpaper(bgtranceValue);
        setshiftwallpaper(shiftValue);
    }



}
