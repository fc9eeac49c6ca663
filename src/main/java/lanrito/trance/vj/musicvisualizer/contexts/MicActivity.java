/*
 * Runs the microphone settings screen. It builds a full-screen container in code and loads one of
 * three preference resources, chosen by the static MainMenuActivity flags. Once the PrefsFragment
 * has made its preferences, it calls postPreferenceCreation, which wires the purchase entry, a
 * rewarded-video entry and the mic on/off switch. Shared-preference changes reach
 * SettingsHandlerMM only between onResume and onPause. onResume also redraws the switch from
 * SettingsHandlerMM.mic_state.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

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

public class MicActivity extends InAppActivity implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated {
    /**
     * Fixed id of the LinearLayout built in code. Every fragment transaction
     * here replaces the content of this one container.
     */
    private int m_fragmentID;
    private SwitchPreference switchPreference;
    /**
     * Set to true just before a rewarded video is shown from this screen. Nothing in this class
     * resets it.
     */
    public static boolean adMicChanged=false;
    private SettingsHandlerMM settingshandler;
    private StatisticsHandler statisticsHandler;

    private boolean backChosen = false;
    ImageView ivSettingBack;
    TextView tvSetText;
    /**
     * Non-null only after onAdLoaded. It stays null before the load finishes and after a failed
     * load, and the watchAd click checks it before showing.
     */
    private RewardedAd mRewardedAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingshandler = new SettingsHandlerMM(this,false);
        settingshandler.valuesOnCreate();
        SettingsHandlerMM.currentActivity=11;

        statisticsHandler = new StatisticsHandler(this);

        final LinearLayout currentLinearLayout = new LinearLayout(this);
        currentLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The layout is built in code rather than inflated; fragment transactions need a
        // container id that restored fragments find again, so a fixed resource id is set.
        m_fragmentID=R.id.settings_container;
        currentLinearLayout.setId(m_fragmentID);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //------------------ Immersive mode:
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(currentLinearLayout);



        Drawable differentBackGround = new ColorDrawable(Color.parseColor("#090B1C"));
        currentLinearLayout.setBackground(differentBackGround);

        // The custom view from R.layout.settings_toolbar replaces the default title. Zeroing the
        // parent Toolbar's insets and padding lets that view span the whole bar.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.settings_toolbar);
        Toolbar parent =(Toolbar) actionBar.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0,0);
        parent.setPadding(0,0,0,0);


        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        // tvSetText and ivSettingBack live in the custom toolbar view, so these lookups only work
        // after setCustomView above.
        tvSetText = (TextView) findViewById(R.id.tvSetText);
        tvSetText.setText(R.string.app_name);

        ivSettingBack = (ImageView) findViewById(R.id.ivSettingBack);
        // The back image goes through onBackPressed, so it sets MyService.activityChanging just
        // like the system back key.
        ivSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // paid or adMic unlocks micsettings. Otherwise free-country users get micfreevideo and
        // everyone else gets micsettingsfree. Example: paid=false, adMic=false, freeCountry=true
        // gives micfreevideo.
        if (MainMenuActivity.paid || MainMenuActivity.adMic) {
            getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance(R.xml.micsettings)).commit();
        } else if (MainMenuActivity.freeCountry) {
            getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance(R.xml.micfreevideo)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance(R.xml.micsettingsfree)).commit();
        }

        // Preloads the rewarded ad for unpaid free-country users so it may be ready when watchAd
        // is tapped. adMic is not checked, so the ad also loads after the mic has been unlocked.
        if(MainMenuActivity.freeCountry & !MainMenuActivity.paid) loadVideoAds();

    }
    /**
     * The load is asynchronous. Its only result is mRewardedAd being set or cleared by these
     * callbacks.
     */
    private void loadVideoAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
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
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        // Instantiate the new Fragment
        final Bundle args = new Bundle();
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        final PrefsFragment fragment = new PrefsFragment();
        fragment.setArguments(args);
        // Replace the existing Fragment with the new Fragment

        getSupportFragmentManager().beginTransaction().replace(m_fragmentID,fragment, preferenceScreen.getKey()).addToBackStack(null).commit();
        return true;
    }

    @Override
    public void postPreferenceCreation() {
        // Reads the static PrefsFragment.m_currentInstance. If there is no fragment or no
        // preference manager yet, nothing is wired.
        if (PrefsFragment.m_currentInstance == null) {
            return;
        }

        PreferenceManager preferenceManager = PrefsFragment.m_currentInstance.getPreferenceManager();
        if (preferenceManager == null) {
            return;
        }

        // For unpaid users, every call makes a new InappHandler with this activity as its purchase
        // listener.
        if (!MainMenuActivity.paid) { //premium chosen already?
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
            // findPreference gives null when the loaded screen has no such key. Each listener is
            // attached only if its entry exists.
            final Preference purchaseApp = (Preference) preferenceManager.findPreference("purchaseApp");
            if (purchaseApp != null) {
                purchaseApp.setOnPreferenceClickListener(preference -> {
                    if (inappHandler != null) {
                        inappHandler.purchaseRequest(MicActivity.this);
                        if (statisticsHandler != null) {
                            statisticsHandler.statistics("$$$ from Mic");
                        }
                    }
                    return true;
                });
            }


            // The ad entry gets a listener only while the mic has not already been unlocked by a
            // video.
            if(MainMenuActivity.freeCountry && !MainMenuActivity.paid && !MainMenuActivity.adMic) {
                final Preference watchAd = (Preference) preferenceManager.findPreference("watchAd");

                if (watchAd != null) {
                    watchAd.setOnPreferenceClickListener(preference -> {
                        // If no ad has loaded (still pending or failed), the click only shows the
                        // R.string.claggc toast.
                        if (mRewardedAd != null) {
                            adMicChanged = true;
                            if (statisticsHandler != null) {
                                statisticsHandler.statistics("Free mic from video ads -loaded");
                            }
                            mRewardedAd.show(MicActivity.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Once the reward is earned, recreate() runs onCreate again.
                                    // With adMic now true, onCreate picks micsettings.
                                    MainMenuActivity.adMic=true;
                                    if (statisticsHandler != null) {
                                        statisticsHandler.statistics("Free mic from video ads onrewarded");
                                    }
                                    recreate();
                                }
                            });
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

        // The switch is looked up for every user, paid or not, so the toggle below works on all
        // three resources.
        switchPreference = (SwitchPreference) PrefsFragment.m_currentInstance.findPreference("switch_preference_m1");

        // One editor is captured by the listener. Each toggle writes through it with apply(),
        // which saves in the background.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        if (switchPreference != null) {
            // The listener flips the switch itself, based on its current checked state, and
            // returns false so the library doesn't also apply newValue. Example: if the switch is
            // unchecked, mic_state and "mic_in_the_hood" become true, the title and summary become
            // mic3 and mic4, and the switch is checked.
            switchPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                if (preference != null) {
                    SwitchPreference checkBoxP = (SwitchPreference) preference;
                    if (!checkBoxP.isChecked()) {
                        SettingsHandlerMM.mic_state = true;
                        editor.putBoolean("mic_in_the_hood", true);
                        editor.apply();
                        preference.setTitle(R.string.mic3);
                        preference.setSummary(R.string.mic4);
                        checkBoxP.setChecked(true);
                        if (statisticsHandler != null) {
                            statisticsHandler.statistics("Turning on mic");
                        }
                    } else {
                        SettingsHandlerMM.mic_state = false;
                        editor.putBoolean("mic_in_the_hood", false);
                        editor.apply();
                        preference.setTitle(R.string.mic1);
                        preference.setSummary(R.string.mic2);
                        checkBoxP.setChecked(false);
                        if (statisticsHandler != null) {
                            statisticsHandler.statistics("Turning off mic");
                        }
                    }
                }

                return false;
            });
        }


    }

    /**
     * Redraws the switch from SettingsHandlerMM.mic_state, for example after returning to the
     * screen. In the off branch, the summary is reset only for paid users, so other users keep the
     * summary from the XML.
     */
    private void  correctState(){
        if(SettingsHandlerMM.mic_state){
            if (switchPreference != null) {
                switchPreference.setTitle(R.string.mic3);
                switchPreference.setSummary(R.string.mic4);
                switchPreference.setChecked(true);
            }
        }else{
            if (switchPreference != null) {
                switchPreference.setTitle(R.string.mic1);
                if(MainMenuActivity.paid) switchPreference.setSummary(R.string.mic2);
                switchPreference.setChecked(false);
            }
        }
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        settingshandler.valuesOnChange(preferences);
        if(statisticsHandler!=null) statisticsHandler.statistics("Mic sensitivity");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // register a listener
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // Runs after the listener is registered, so the switch matches mic_state each time the
        // screen returns to the foreground.
        correctState();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the listener
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Set before the screen closes, so MyService skips its next PauseExoplayer or
        // ResumeExoplayer call.
        MyService.activityChanging=true;
        super.onBackPressed();
        backChosen = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the InappHandler created in postPreferenceCreation. Paid
        // users never had one created here.
        if (inappHandler != null & !MainMenuActivity.paid) inappHandler.SetPurchaseListener(null);
    }
}
