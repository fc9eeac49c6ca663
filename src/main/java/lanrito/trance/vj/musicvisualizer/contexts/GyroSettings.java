/*
 * Hosts a full-screen settings screen for the gyro option. It picks one of three preference XML
 * files: gyrosettings when the app is paid or MainMenuActivity.adGyro is set, gyrofreevideo when
 * freeCountry is set, otherwise gyrosettingsfree. For unpaid freeCountry users it also preloads a
 * rewarded ad. When a PrefsFragment reports it is built, postPreferenceCreation wires its
 * "purchaseApp" entry to the billing handler and its "watchAd" entry to the loaded ad. Earning the
 * reward sets adGyro and recreates the activity, so onCreate then selects the unlocked XML. While
 * the activity is resumed, changes to the default shared preferences are forwarded to
 * SettingsHandlerMM.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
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
import lanrito.trance.vj.musicvisualizer.fragments.PrefsFragment;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;
import lanrito.trance.vj.musicvisualizer.utilities.StatisticsHandler;

public class GyroSettings extends InAppActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated, SharedPreferences.OnSharedPreferenceChangeListener
{
    private boolean backChosen = false;
    private SharedPreferences settingsreal;
    private int m_fragmentID;
    SharedPreferences.Editor editor;
    private StatisticsHandler statisticsHandler;
    TextView tvSetText;
    ImageView ivSettingBack;
    private SettingsHandlerMM settingshandler;
    /**
     * Holds the last successfully loaded rewarded ad. It is null until a load succeeds, after a
     * failed load and right after an ad is shown, so the watchAd click can tell whether an ad is
     * ready.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is built and its values loaded before any fragment exists, because
        // onSharedPreferenceChanged relies on this instance.
        settingshandler = new SettingsHandlerMM(this, false);
        settingshandler.valuesOnCreate();
        // Written to a static field of SettingsHandlerMM, so the value is shared with any other
        // code that reads it.
        SettingsHandlerMM.currentActivity = 9;

        statisticsHandler = new StatisticsHandler(this);

        settingsreal = this.getSharedPreferences(
                "trance5fInthahood", Context.MODE_PRIVATE);
        editor = settingsreal.edit();

        // The root layout is built in code and given the settings_container id, so every fragment
        // transaction below can target it through m_fragmentID.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_fragmentID = R.id.settings_container;
        linearLayout.setId(m_fragmentID);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(linearLayout);

        linearLayout.setBackground( new ColorDrawable(Color.parseColor("#090B1C")));
        // The theme must supply an action bar, since the result is used without a null check; only
        // the custom settings_toolbar layout is displayed.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.settings_toolbar);

        // The custom view's parent is the Toolbar; zeroing its content insets and padding lets the
        // custom layout reach both edges.
        Toolbar parent =(Toolbar) actionBar.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0,0);
        parent.setPadding(0,0,0,0);
        this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);

        tvSetText = findViewById(R.id.tvSetText);
        tvSetText.setText(R.string.app_name);

        ivSettingBack = findViewById(R.id.ivSettingBack);
        // The toolbar's back image goes through onBackPressed, so the same bookkeeping runs as for
        // the system Back key.
        ivSettingBack.setOnClickListener(new View.OnClickListener( )
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });



        // For example, an unpaid user with freeCountry set who has not yet earned the reward gets
        // gyrofreevideo; after the reward sets adGyro, the recreated activity gets gyrosettings.
        if (MainMenuActivity.paid | MainMenuActivity.adGyro)
        {
            getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance( R.xml.gyrosettings)).commit();
        }
        else if(MainMenuActivity.freeCountry)
            getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance( R.xml.gyrofreevideo)).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance( R.xml.gyrosettingsfree)).commit();



        // Ads are preloaded only in the case where postPreferenceCreation can wire watchAd, apart
        // from its extra !adGyro check.
        if (MainMenuActivity.freeCountry & !MainMenuActivity.paid)
            loadVideoAds();




    }


    /**
     * The load is asynchronous; the callback stores the ad on success and clears the field on
     * failure, so a click before loading ends finds null.
     */
    private void loadVideoAds( )
    {
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }


    /**
     * Opens a nested PreferenceScreen in a new PrefsFragment rooted at that screen's key,
     * replacing the container and adding the change to the back stack so Back returns to the
     * parent screen. Returning true tells the preference library the navigation was handled.
     */
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {

        PrefsFragment prefsFragment = new PrefsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        prefsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, prefsFragment, preferenceScreen.getKey()).addToBackStack(null).commit();
        return true;
    }

    @Override
    public void postPreferenceCreation() {

        // The hook works on the static PrefsFragment.m_currentInstance, so it does nothing until a
        // fragment instance and its preference manager exist.
        if (PrefsFragment.m_currentInstance == null)
            return;

        PreferenceManager preferenceManager = PrefsFragment.m_currentInstance.getPreferenceManager();
        if (preferenceManager == null) {
            return;
        }

        // Paid users get no purchase or ad handlers, and no billing handler is created for them.
        if (MainMenuActivity.paid) return;

        // A new billing handler is created on each call, replacing any earlier one. This activity
        // receives its results through the PurchaseListener methods inherited from InAppActivity.
        inappHandler = new InappHandler(this);
        inappHandler.SetPurchaseListener(this);

        Preference preference = preferenceManager.findPreference("purchaseApp");
        if (preference != null) {
            preference.setOnPreferenceClickListener(preference1 -> {
                // Paid state is checked again at click time, because it can change while this
                // screen is open.
                if ( !MainMenuActivity.paid ) {
                    if (inappHandler != null) {
                        inappHandler.purchaseRequest(GyroSettings.this);
                        if (statisticsHandler != null)
                            statisticsHandler.statistics("Buy from Gyro");
                    }
                }
                return true;
            });
        }

        // watchAd is wired only while the reward can still unlock something: freeCountry set,
        // unpaid and gyro not yet unlocked.
        if (MainMenuActivity.freeCountry & !MainMenuActivity.paid & !MainMenuActivity.adGyro) {
            Preference watchAd = preferenceManager.findPreference("watchAd");
            if (watchAd != null) {
                watchAd.setOnPreferenceClickListener(preference1 -> {


                    if (mRewardedAd != null)
                    {
                        if (statisticsHandler != null)
                            statisticsHandler.statistics("Free gyro from video ads -loaded");
                        mRewardedAd.show(this, new OnUserEarnedRewardListener()
                        {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem)
                            {
                                // The unlock is kept in the static adGyro flag; recreate reruns
                                // onCreate, which then chooses gyrosettings.
                                MainMenuActivity.adGyro = true;

                                if (statisticsHandler != null)
                                    statisticsHandler.statistics("Free gyro from video ads onrewarded");

                                recreate();


                            }
                        });
                        // The ad is dropped right after show and a fresh load starts, so the same
                        // ad object is never shown twice.
                        mRewardedAd = null;
                        loadVideoAds();
                    }
                    else
                    {
                        // With no ad ready, the user gets the claggc toast instead; the click is
                        // still reported as handled.
                        Toast.makeText(getApplicationContext(), R.string.claggc, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                });
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Every change, whatever its key, is passed to SettingsHandlerMM as the whole preference
        // set and logged under one statistics event.
        settingshandler.valuesOnChange(sharedPreferences);
        if (statisticsHandler != null)
            statisticsHandler.statistics("Gyro turned on or off");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only between onResume and onPause, so changes are handled
        // only while this screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onBackPressed()
    {
        // The flag is set before the default handling, which pops a nested preference screen or
        // finishes the activity.
        MyService.activityChanging = true;
        super.onBackPressed();

        backChosen = true;

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Clears the purchase listener so the billing handler no longer calls into the destroyed
        // activity.
        if(inappHandler != null & !MainMenuActivity.paid)
            inappHandler.SetPurchaseListener(null);
    }

}
