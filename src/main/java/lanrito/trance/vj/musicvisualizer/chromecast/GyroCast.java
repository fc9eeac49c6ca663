/*
 * Shows the gyroscope settings screen used while casting. onCreate makes this activity the global
 * base activity and sets currentActivity to 10. It then loads gyrosettings or gyrosettingsfree
 * into one container, depending on paid or adGyro. Preference changes go to
 * SettingsHandlerMM.valuesOnChange only while the activity is resumed. Once preferences exist,
 * users who have neither flag get the "purchaseApp" item wired to an in-app purchase, and Firebase
 * events are logged.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.billing.InappHandler;
import lanrito.trance.vj.musicvisualizer.contexts.IBaseActivity;
import lanrito.trance.vj.musicvisualizer.contexts.InAppActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class GyroCast extends InAppActivity
        implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        IBaseActivity,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
    PrefsFragment.OnPreferenceCreated {

    private int m_fragmentID;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SettingsHandlerMM settingshandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Other code, such as FirstScreenPresentation, uses g_BaseActivity as its context and to
        // start activities.
        MainMenuActivity.g_BaseActivity = this;
        SettingsHandlerMM.currentActivity = 10;

        settingshandler = new SettingsHandlerMM(this, false);
        settingshandler.valuesOnCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The same container id is reused by onPreferenceStartScreen, so nested screens replace
        // the fragment in place.
        m_fragmentID = R.id.settings_container;
        layout.setId(m_fragmentID);

        setContentView(layout);

        // The XML is chosen once here. A change in paid or adGyro takes effect only after the
        // activity is created again.
        if (MainMenuActivity.paid || MainMenuActivity.adGyro) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance(R.xml.gyrosettings))
                    .commit();
        }
        else
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance(R.xml.gyrosettingsfree))
                    .commit();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registering in onResume and removing in onPause means changes made while paused are not
        // forwarded.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }
    private boolean backChosen = false;
    @Override
    public void onBackPressed () {
        Log.i("Check", "GyroSettings back");
        // The flag is set before super.onBackPressed, so it is already true while this activity
        // finishes.
        MyService.activityChanging = true;
        super.onBackPressed();
    }

    /**
     * Opens a nested PreferenceScreen as a new PrefsFragment rooted at that screen's key. The back
     * stack lets back return to the parent screen, and returning true marks the event handled.
     */
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {

        Log.i("LISTENER", "Preference Start screen");
        final String key = preferenceScreen.getKey();
        PrefsFragment nestedFragment = new PrefsFragment();
        Bundle args = new Bundle();
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        nestedFragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(m_fragmentID, nestedFragment, key)
                .addToBackStack(null)
                .commit();
        return true;
    }

    @Override
    public void postPreferenceCreation() {
        // The click handler reuses this bundle and overwrites CONTENT_TYPE, so its event logs "$$$
        // Gyrocast" instead of "Gyro".
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Gyro");
        if (mFirebaseAnalytics != null)
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        if (PrefsFragment.m_currentInstance == null)
            return;
        // The handler is created only here, after the fragment exists, and only for users with
        // neither flag. onDestroy clears its listener.
        if (!MainMenuActivity.paid & !MainMenuActivity.adGyro) {
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
            // requireNonNull throws NullPointerException if the loaded XML has no "purchaseApp"
            // preference.
            Objects.requireNonNull((Preference) PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("purchaseApp"))
                    .setOnPreferenceClickListener(item -> {
                        if (inappHandler != null) {
                            inappHandler.purchaseRequest(this);
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "$$$ Gyrocast");
                            if (mFirebaseAnalytics != null)
                                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        }

                        return true;
                    });
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // The changed key is ignored, and valuesOnChange receives the whole preferences object on
        // every change.
        settingshandler.valuesOnChange(sharedPreferences);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both operands are always evaluated because of the non-short-circuit &. The null check
        // still guards the call.
        if (inappHandler != null & !MainMenuActivity.paid)
            inappHandler.SetPurchaseListener(null);
    }


    @Override
    public Context getContext() {
        return this;
    }
}
