/*
 * Radio settings screen for normal use. It hosts PrefsFragment in a container built in code. It
 * binds one switch that starts or stops the shared radio handler and a second switch that moves
 * playback into a foreground service, and it keeps a tutorial entry only during the matching
 * first-time step. The static flags radioChosen, radioBackground and bgChange are shared with the
 * player and service code. The lifecycle hooks pause and resume playback through MyService while
 * radio is not in background mode, track progress in MusicHandlerRadio.state, and resync the
 * switches with what the player is really doing.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;
import lanrito.trance.vj.musicvisualizer.utilities.StatisticsHandler;

public class RadioActivity extends AppCompatActivity implements  IBaseActivity,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated,  SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Whether the user has the radio turned on. It is reloaded from "radio_chosen_in_the_hood" on
     * every resume and defaults to true.
     */
    public static boolean radioChosen;
    /**
     * True while playback runs in the foreground service. While it is true, onResume and onPause
     * leave the player alone.
     */
    public static boolean radioBackground;
    private ListPreference channels;
    private SharedPreferences settingsreal;
    private SettingsHandlerMM settingshandler;

    private SwitchPreference switchPreference;
    private SwitchPreference switchPreference2;
    private PreferenceScreen radioact_tut;
    /**
     * Set by onBackPressed so that the next onPause does not pause the player. onResume clears it
     * again.
     */
    private boolean backChosen = false;
    private StatisticsHandler statisticsHandler;

    private static WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    private int m_fragmentID;
    /**
     * Set to true just before changeChannel whenever the background switch restarts a chosen
     * radio. Nothing in this activity clears it.
     */
    public static boolean bgChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statisticsHandler = new StatisticsHandler(this);

        MainMenuActivity.g_BaseActivity = this;

        settingshandler = new SettingsHandlerMM(this, true);
        settingshandler.valuesOnCreate();

        SettingsHandlerMM.currentActivity = 3;

        if(MainMenuActivity.musicHandlerRadio != null) {
            // Hands this activity to the existing radio handler. This is skipped if the main menu
            // has not created a handler.
            MainMenuActivity.musicHandlerRadio.setRadioActivity(this);
        }

        // Casting locks the screen to portrait, and everything else locks it to landscape.
        if(SettingsHandlerMM.cast) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The fixed id is kept so that nested preference screens replace the fragment inside
        // this same container, and restored fragments find it again.
        m_fragmentID  = R.id.settings_container;
        linearLayout.setId(m_fragmentID);
        setContentView(linearLayout);

        Fragment prefsFragment = PrefsFragment.newInstance(R.xml.radio_paid);

        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, prefsFragment).commit();

    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        PrefsFragment prefsFragment = new PrefsFragment();
        Bundle args = new Bundle();
        // ARG_PREFERENCE_ROOT limits the new fragment to the tapped sub-screen. The back stack
        // entry lets Back return to the parent list.
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        prefsFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, prefsFragment, pref.getKey()).addToBackStack(null).commit();
        return true;
    }

    @Override
    public void postPreferenceCreation() {
        if(PrefsFragment.m_currentInstance == null)
            return;

        switchPreference = (SwitchPreference) PrefsFragment.m_currentInstance.findPreference("switch_preference_1");
        channels = (ListPreference) PrefsFragment.m_currentInstance.findPreference("channel");
        radioact_tut = (PreferenceScreen) PrefsFragment.m_currentInstance.findPreference("radioact_tut");

        switchPreference2 = (SwitchPreference) PrefsFragment.m_currentInstance.findPreference("switch_preference_2");

        // The API level is read once and captured by both switch listeners below.
        int sdkInt = Build.VERSION.SDK_INT;

        // Background radio is only offered on API levels 26 to 29
        if(!(sdkInt < Build.VERSION_CODES.O)) {
            // For example, API 29 keeps the background switch, while API 30 or API 25 both hide
            // and disable it.
            if(sdkInt > Build.VERSION_CODES.Q) {
                if (switchPreference2 != null) {
                    switchPreference2.setEnabled(false);
                    switchPreference2.setVisible(false);
                }
            }
        }
        else {
            if(switchPreference2 != null) {
                switchPreference2.setEnabled(false);
                switchPreference2.setVisible(false);
            }
        }

        // This single editor is shared by both listeners for saving the radio and background
        // flags.
        SharedPreferences.Editor editor = getSharedPreferences("trance5fInthahood", MODE_PRIVATE).edit();

        if (switchPreference != null) {
            switchPreference.setOnPreferenceChangeListener((preference, o) -> {
                if (preference != null) {
                    SwitchPreference s = (SwitchPreference) preference;

                    // isChecked still holds the old value here, so unchecked means the radio is
                    // being turned on.
                    if (!s.isChecked()) {
                        radioChosen = RadioFragmentActivity.radioChosen = true;

                        editor.putBoolean("radio_chosen_in_the_hood", true);
                        editor.apply();

                        if (MainMenuActivity.musicHandlerRadio != null) {
                            MainMenuActivity.musicHandlerRadio.changeChannel();

                            preference.setTitle(R.string.radiob2);
                            s.setChecked(true);

                            if (channels != null)
                                channels.setEnabled(true);

                            // After the radio starts, the background switch is enabled again only
                            // on API 26 to 29, which matches the visibility rule above.
                            if (!(sdkInt < Build.VERSION_CODES.O)) {
                                if (sdkInt <= Build.VERSION_CODES.Q) {
                                    if (switchPreference2 != null)
                                        switchPreference2.setEnabled(true);
                                }
                            }

                        } else {
                            // Diagnostic toasts appear only when MusicHandlerRadio.testToast is
                            // set.
                            if(MusicHandlerRadio.testToast) {
                                Toast.makeText(this, "musichandler null", Toast.LENGTH_SHORT).show();
                            }

                        }

                        // For unpaid users with a first-time step stored, turning the radio on
                        // calls anotherStep, which acts only when that step is RADIO_ACTIVITY.
                        if(!MainMenuActivity.paid)
                            if(MainMenuActivity.currentFtueState != null) {
                            anotherStep();
                        }

                        if(statisticsHandler != null)
                            statisticsHandler.statistics("Turning on radio");

                    } else {
                        if (MainMenuActivity.musicHandlerRadio != null) {

                            if (radioChosen) {
                                // The switch turns off only when releasePlayer returns 1. Any
                                // other result leaves the switch on, with song info, the channel
                                // list and the background switch unchanged.
                                if (MainMenuActivity.musicHandlerRadio.releasePlayer() == 1) {
                                    MyService.instance.UpdateSongInfo("", "");
                                    preference.setTitle(R.string.radiob);
                                    s.setChecked(false);

                                    if (channels != null)
                                        channels.setEnabled(false);

                                    if (switchPreference2 != null)
                                        switchPreference2.setEnabled(false);
                                }
                            } else {
                                if(MusicHandlerRadio.testToast) {
                                    Toast.makeText(this, "radioChosen false", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if(MusicHandlerRadio.testToast) {
                                Toast.makeText(this, "musicHandlerRadio null", Toast.LENGTH_SHORT).show();
                            }
                        }

                        if(statisticsHandler != null)
                            statisticsHandler.statistics("Turning off radio");
                    }
                }
                // Returning false keeps the library from storing the value, since the listener
                // sets the checked state itself.
                return false;
            });
        }

        // Handles the background-playback switch. As above, isChecked holds the value from before
        // the tap.
        switchPreference2.setOnPreferenceChangeListener((preference, o) -> {
            if(preference != null) {
                SwitchPreference s = (SwitchPreference) preference;

                if(!s.isChecked()) {
                    // startForegroundService exists from API 26 on. On levels outside 26 to 29 the
                    // listener returns false and nothing changes.
                    if (!(sdkInt < Build.VERSION_CODES.O)) {
                        if (sdkInt <= Build.VERSION_CODES.Q) {
                            // The Wi-Fi and wake locks are taken before playback moves into the
                            // service.
                            lock();

                            // The current player is released and radioBackground is set before the
                            // service starts. A chosen radio is then restarted with bgChange set,
                            // and the mode is saved under "radio_bg15".
                            MyService.instance.ReleaseExoplayer();
                            radioBackground = true;

                            startForegroundService(new Intent(this, MyService.class).setAction(MyService.START_SERVICE));

                            if(MainMenuActivity.musicHandlerRadio != null) {
                                if(radioChosen) {
                                    bgChange = true;
                                    MainMenuActivity.musicHandlerRadio.changeChannel();
                                }
                            }

                            s.setChecked(true);

                            editor.putBoolean("radio_bg15",true);
                            editor.apply();

                            if(statisticsHandler != null)
                                statisticsHandler.statistics("Turning on bg radio");

                        } else
                            return false;
                    } else
                        return false;
                } else {
                    // Turning background mode off first releases any lock that is still held, then
                    // releases the player and restarts it in the mirror order of the branch above.
                    if(wakeLock != null) {
                        if(wakeLock.isHeld())
                            wakeLock.release();
                    }

                    if(wifiLock != null) {
                        if(wifiLock.isHeld())
                            wifiLock.release();
                    }

                    MyService.instance.ReleaseExoplayer();
                    radioBackground = false;

                    // Starts the service with a plain startService, the counterpart of the
                    // foreground start used when background mode is turned on.
                    startService(new Intent(this,MyService.class).setAction(MyService.START_SERVICE));

                    if(MainMenuActivity.musicHandlerRadio != null) {
                        if(radioChosen) {
                            bgChange = true;
                            MainMenuActivity.musicHandlerRadio.changeChannel();
                        }
                    }

                    s.setChecked(false);

                    editor.putBoolean("radio_bg15",false);
                    editor.apply();

                    if(statisticsHandler != null)
                        statisticsHandler.statistics("Turning off bgradio");
                }
            }
            return false;
        });

        // The tutorial entry is removed in every case except an unpaid user whose stored step is
        // RADIO_ACTIVITY.
        PreferenceScreen screen = PrefsFragment.m_currentInstance.getPreferenceScreen();

        // The radio tutorial entry is only kept while that tutorial step is active
        if(!MainMenuActivity.paid) {
            if (MainMenuActivity.currentFtueState != null) {
                if (!MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name())) {
                    if (screen != null && radioact_tut != null) {
                        screen.removePreference(radioact_tut);
                    }
                }
            } else {
                if (screen != null && radioact_tut != null)
                    screen.removePreference(radioact_tut);
            }
        } else {
            if (screen != null && radioact_tut != null)
                screen.removePreference(radioact_tut);
        }
    }

    /**
     * Each call creates new lock objects in the fields. The Wi-Fi lock uses high-performance mode
     * and stays held until background mode is turned off. The wake lock is acquired with a 500 ms
     * timeout, so the system releases it on its own after half a second.
     */
    private void lock() {
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if(wifiManager != null) {
            this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "MyWifiLock");
            if(this.wifiLock != null) {
                if(! this.wifiLock.isHeld()) {
                    this.wifiLock.acquire();
                }
            }
        }

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        if(powerManager != null) {
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "MyApp::MyWakelockTag");
            if(this.wakeLock != null) {
                if(! this.wakeLock.isHeld()) {
                    this.wakeLock.acquire(500);
                }
            }

        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        settingshandler.valuesOnChange(sharedPreferences);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // Radio counts as chosen unless it was explicitly saved as false.
        radioChosen = getSharedPreferences("trance5fInthahood", MODE_PRIVATE).getBoolean("radio_chosen_in_the_hood", true);

        // Only outside background mode does this activity resume the player. When the user paused
        // in GLActivity it is left alone.
        if(!radioBackground) {
            if(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {

                if(!GLActivity.pressedPause) {
                    // The player resumes only when state is PAUSED, the value onPause stores after
                    // pausing. Success records PLAYING, and an IllegalStateException records ERROR
                    // and shows a toast. With any other state only activityChanging is cleared.
                    if(MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
                        try {
                            MyService.instance.ResumeExoplayer();
                            MusicHandlerRadio.state = MusicHandlerRadio.PLAYING;
                        }
                        catch (IllegalStateException e) {
                            Toast.makeText(this, "IllegalStateException onresume", Toast.LENGTH_SHORT).show();
                            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                        }

                    } else {
                        MyService.activityChanging = false;
                    }

                }
            }

            // Clears the Back marker so that a later onPause pauses playback again.
            backChosen = false;
        }

        correctState();
    }

    @Override
    protected void onPause() {
        super.onPause();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);

        // Pauses only when Back was not pressed, radio is not in background mode, a player exists,
        // the user has not paused in GLActivity and state is PLAYING. It then records PAUSED, or
        // ERROR on IllegalStateException.
        if(!backChosen & !radioBackground) {
            if(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {

                if(!GLActivity.pressedPause) {

                    if(MusicHandlerRadio.state == MusicHandlerRadio.PLAYING) {
                        try {
                            MyService.instance.PauseExoplayer();
                            MusicHandlerRadio.state = MusicHandlerRadio.PAUSED;
                        } catch (IllegalStateException e) {
                            Toast.makeText(this, "IllegalStateException onpause", Toast.LENGTH_SHORT).show();
                            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Setting backChosen first makes the following onPause leave the music playing while the
        // user navigates back.
        backChosen = true;

        Log.i("Back Check","Here back...");

        MyService.activityChanging = true;

        // Unpaid users advance the first-time flow before the screen closes. Both branches then
        // finish through the default Back handling.
        if (!MainMenuActivity.paid) {
            anotherStep();

            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Advances the first-time flow only while the stored step is RADIO_ACTIVITY, and first removes
     * the tutorial entry from the screen.
     */
    private void anotherStep() {
        if (MainMenuActivity.currentFtueState != null)
            if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name())) {
                if(radioact_tut != null)
                    PrefsFragment.m_currentInstance.getPreferenceScreen().removePreference(radioact_tut);

                // The head step is peeked and removed, and the new head becomes the current step,
                // saved under "3fsdh33fff". If no step remains, nothing is stored and
                // currentFtueState keeps its old value.
                MainMenuActivity.FTUEStates currentState = MainMenuActivity.statesQueue.peek();

                MainMenuActivity.statesQueue.remove(currentState);

                String name = "";

                MainMenuActivity.FTUEStates nextState = MainMenuActivity.statesQueue.peek();

                if (nextState != null) {
                    name = nextState.name();
                    MainMenuActivity.editor.putString("3fsdh33fff", name);
                }

                MainMenuActivity.editor.apply();

                if(nextState != null)
                    MainMenuActivity.currentFtueState = name;

            }
    }

    private boolean correctState() {
        // The radio switch and channel list show on only when the player is playing and radio was
        // chosen. The off path also disables the background switch, while the on path leaves that
        // switch as it was.
        boolean isPlaying = ExoPlayerHandler.GetExoplayerhandler().isPlaying() && radioChosen;

        if(isPlaying) {
            if(switchPreference != null) {
                switchPreference.setTitle(R.string.radiob2);
                switchPreference.setChecked(true);
            }
            if(channels != null)
                channels.setEnabled(true);
        } else {
            if(switchPreference != null) {
                switchPreference.setTitle(R.string.radiob);
                switchPreference.setChecked(false);
            }

            if(switchPreference2 != null)
                switchPreference2.setEnabled(false);

            if(channels != null) {
                channels.setEnabled(false);
            }
        }

        return isPlaying;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
