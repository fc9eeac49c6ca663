/*
 * Shows the visual's settings screen used while casting, with currentActivity set to 8. It loads
 * mgsettings when paid or adMC1 is set, and mgsettingsgrey otherwise. Preference changes go to
 * SettingsHandlerMM.onChangeMG while resumed. Unpaid users get an in-app handler and a preloaded
 * rewarded ad. postPreferenceCreation wires "purchaseApp" to a purchase and "watchAd" to the ad.
 * Earning the reward sets adMC1 and recreates the activity, so onCreate then loads the full
 * settings.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.billing.InappHandler;
import lanrito.trance.vj.musicvisualizer.contexts.IBaseActivity;
import lanrito.trance.vj.musicvisualizer.contexts.InAppActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class SettingsActivityCast extends InAppActivity implements SharedPreferences.OnSharedPreferenceChangeListener, IBaseActivity, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated {

    private SettingsHandlerMM settingshandler;
    private int m_fragmentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainMenuActivity.g_BaseActivity = this;
        SettingsHandlerMM.currentActivity = 8;
        settingshandler = new SettingsHandlerMM(this, false);
        settingshandler.valuesOnCreate();
        // Unlike GyroCast, the handler is created before any fragment, so it already exists when
        // postPreferenceCreation wires the purchase click.
        if (!MainMenuActivity.paid) {
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_fragmentID = R.id.settings_container;
        layout.setId(m_fragmentID);
        setContentView(layout);

        // Example: an unpaid user with adMC1 false sees mgsettingsgrey. After a rewarded ad sets
        // adMC1, recreate runs this again and loads mgsettings.
        if (MainMenuActivity.paid || MainMenuActivity.adMC1) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Fractal Tunnels", R.xml.mgsettings))
                    .commit();
        }
        else
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Fractal Tunnels", R.xml.mgsettingsgrey))
                    .commit();
        }
        // This sets the activity title only. The fragment gets its own title string above.
        setTitle("Settings -> Trance 5D");
        if (!MainMenuActivity.paid)
            loadVideoAds();
    }

    /**
     * Holds at most one ready ad. It is null while loading, after a failed load, and once an ad
     * has been shown.
     */
    private RewardedAd mRewardedAd;
    private void loadVideoAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous. Until a callback arrives, a watchAd click finds null and shows
        // the toast.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }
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
        // Returns early while no fragment or preference manager exists, so nothing is wired.
        if (PrefsFragment.m_currentInstance == null) return;
        if (PrefsFragment.m_currentInstance.getPreferenceManager() == null) return;
        if (!MainMenuActivity.paid) {
            Preference pref = PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("purchaseApp");
            // If the loaded XML lacks this preference, it is simply skipped.
            if (pref != null)
                pref.setOnPreferenceClickListener(item -> {
                    // paid is checked again at click time, so a purchase finished in the meantime
                    // stops a second request.
                    if (!MainMenuActivity.paid && inappHandler != null)
                        inappHandler.purchaseRequest(this);
                    return true;
                });
        }
        // The ad item is wired unless both paid and adMC1 are true.
        if (!MainMenuActivity.paid || !MainMenuActivity.adMC1) {
            Preference pref2 = PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("watchAd");
            if (pref2 != null) {
                pref2.setOnPreferenceClickListener(item -> {
                    if (mRewardedAd != null) {
                        // The reward callback may arrive after this handler returns. It sets the
                        // static adMC1 and calls recreate so onCreate picks the full XML.
                        mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                MainMenuActivity.adMC1 = true;
                                recreate();
                            }
                        });
                        // The field is cleared and a new load starts right away, so the same ad is
                        // never shown twice.
                        mRewardedAd = null;
                        loadVideoAds();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.claggc, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                });
            }
        }
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change sends the whole preferences object to onChangeMG, and the key is ignored.
        settingshandler.onChangeMG(sharedPreferences);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inappHandler != null & !MainMenuActivity.paid)
            inappHandler.SetPurchaseListener(null);
    }

    @Override
    public void onBackPressed () {
        // As in GyroCast, the flag is set before the activity is finished.
        MyService.activityChanging = true;
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
