/*
 * Shows the radio settings screen used while casting. It hosts PrefsFragment in a LinearLayout
 * built in code and swaps nested preference screens into that same container. When the fragment
 * reports that its preferences exist, the activity binds the radio switch. Toggling that switch
 * starts or releases the shared radio handler held by MainMenuActivity and enables or disables the
 * channel list. On resume the activity registers for settings changes and resyncs the switch with
 * whether ExoPlayer is really playing. It unregisters on pause.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.contexts.IBaseActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.contexts.RadioActivity;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class RadioActivityCast extends AppCompatActivity implements  IBaseActivity,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated,  SharedPreferences.OnSharedPreferenceChangeListener {
    private ListPreference channels;
    private SettingsHandlerMM settingshandler;

    private SwitchPreference switchPreference;
    private int m_fragmentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity as the global base activity, so other code reaches the current
        // context through MainMenuActivity.
        MainMenuActivity.g_BaseActivity = this;

        settingshandler = new SettingsHandlerMM(this, true);
        settingshandler.valuesOnCreate();

        SettingsHandlerMM.currentActivity = 4;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container id is fixed and kept in m_fragmentID, because onPreferenceStartScreen
        // must replace fragments inside the same view and restored fragments look it up again.
        m_fragmentID = R.id.settings_container;
        linearLayout.setId(m_fragmentID);
        setContentView(linearLayout);

        Fragment prefsFragment = PrefsFragment.newInstance(R.xml.radio_cast);
        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, prefsFragment).commit();

    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        PrefsFragment prefsFragment = new PrefsFragment();
        Bundle args = new Bundle();
        // ARG_PREFERENCE_ROOT makes the new fragment show only the tapped sub-screen. The back
        // stack entry lets Back return to the parent list. Returning true tells the library that
        // the switch of screens was handled.
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        prefsFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, prefsFragment, pref.getKey()).addToBackStack(null).commit();
        return true;
    }

    @Override
    public void postPreferenceCreation() {
        // PrefsFragment calls this back. Without a current fragment instance there are no
        // preferences to look up, so the binding is skipped.
        if(PrefsFragment.m_currentInstance == null)
            return;

        switchPreference = PrefsFragment.m_currentInstance.findPreference("switch_preference_1");
        channels = PrefsFragment.m_currentInstance.findPreference("channel");

        // One editor is created up front and captured by the listener, which writes through it on
        // every toggle.
        SharedPreferences.Editor editor = getSharedPreferences(SettingsHandlerMM.PREFERENCES, MODE_PRIVATE).edit();

        if (switchPreference != null) {
            switchPreference.setOnPreferenceChangeListener((preference, o) -> {
                if (preference != null) {
                    SwitchPreference s = (SwitchPreference) preference;

                    // Here isChecked still holds the value from before the change, so unchecked
                    // means the user is turning the radio on.
                    if (!s.isChecked()) {
                        RadioActivity.radioChosen = RadioFragmentActivity.radioChosen = true;

                        editor.putBoolean("radio_chosen_in_the_hood", true);
                        editor.apply();

                        if (MainMenuActivity.musicHandlerRadio != null) {
                            // The switch is set on and the channel list enabled only when a radio
                            // handler exists. Without one, radioChosen and the saved flag are
                            // still set, but the UI stays off.
                            MainMenuActivity.musicHandlerRadio.changeChannel();

                            preference.setTitle(R.string.radiob2);
                            s.setChecked(true);

                            if (channels != null)
                                channels.setEnabled(true);
                        }

                    } else {
                        if (MainMenuActivity.musicHandlerRadio != null) {
                            // Song info is cleared first. The player is released only when radio
                            // was chosen, yet the switch is turned off either way.
                            MyService.instance.UpdateSongInfo("", "");

                            if (RadioActivity.radioChosen)
                                MainMenuActivity.musicHandlerRadio.releasePlayer();

                            preference.setTitle(R.string.radiob);
                            s.setChecked(false);

                            if (channels != null)
                                channels.setEnabled(false);
                        }
                    }
                }
                // Returning false stops the library from storing the new value, because the
                // branches above set the checked state themselves.
                return false;
            });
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

        // Registered here and unregistered in onPause, so settings changes reach SettingsHandlerMM
        // only while this screen is in front.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        sharedPreferences.getBoolean("radio_chosen_in_the_hood", true);

        correctState();
    }

    @Override
    protected void onPause() {
        super.onPause();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);

    }

    @Override
    public void onBackPressed() {
        // Marks the activity change before the default Back handling finishes this screen.
        MyService.activityChanging = true;

        super.onBackPressed();

    }

    private boolean correctState() {
        // The switch shows on only when the player is playing and radio was chosen. Any other
        // playback still shows it off, and the channel list follows the same rule.
        boolean isPlaying = ExoPlayerHandler.GetExoplayerhandler().isPlaying() && RadioActivity.radioChosen;

        if (isPlaying) {
            if (switchPreference != null) {
                switchPreference.setTitle(R.string.radiob2);
                switchPreference.setChecked(true);
            }
            if (channels != null)
                channels.setEnabled(true);
        } else {
            if (switchPreference != null) {
                switchPreference.setTitle(R.string.radiob);
                switchPreference.setChecked(false);
            }
            if (channels != null)
                channels.setEnabled(false);
        }

        return isPlaying;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
