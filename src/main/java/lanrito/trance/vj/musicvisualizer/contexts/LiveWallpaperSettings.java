/*
 * Hosts the settings screen for one visualizer. If MainMenuActivity.type is 3, it uses the
 * wallpaper XML; otherwise it chooses by SettingsHandlerMM.visualizer. It shows a full variant
 * when the app is paid or the matching adMC flag is set, and a grey variant otherwise. For unpaid
 * users it creates the billing handler and preloads a rewarded ad, and postPreferenceCreation
 * attaches the purchase and watch-ad entries. A reward sets the adMC flag for the screen shown and
 * recreates the activity so the full variant loads. While resumed, preference changes go to the
 * SettingsHandlerMM method picked by the same type and visualizer choice.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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

public class LiveWallpaperSettings extends InAppActivity implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated
{
    private boolean backChosen = false;
    private int m_fragmentID;

    TextView tvSetText;
    ImageView ivSettingBack;
    private SettingsHandlerMM settingshandler;
    private RewardedAd mRewardedAd;


    /**
     * Static, so its value outlives this activity; it is set during onCreate for unpaid users and
     * cleared on Back.
     */
    static boolean settingsStarted;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        String ftueState = MainMenuActivity.currentFtueState;

        SettingsHandlerMM.currentActivity = 6;

        // For unpaid users, settingsStarted becomes true when no FTUE state is stored or the
        // stored state names SETTINGS or PAID; any other state leaves its earlier value. Paid
        // users never change it here.
        if ( !MainMenuActivity.paid)
        {

            if ( ftueState != null )
            {

                if ( ftueState.equals(MainMenuActivity.FTUEStates.SETTINGS.name()) ||
                        ftueState.equals(MainMenuActivity.FTUEStates.PAID.name()) )
                {
                    settingsStarted = true;
                }
            }
            else
                settingsStarted = true;

        }

        // Portrait when type is 3 or SettingsHandlerMM.cast is set, landscape otherwise; the
        // orientation is requested before the layout is built.
        if (MainMenuActivity.type==3 | SettingsHandlerMM.cast)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        // Created before any fragment, because onSharedPreferenceChanged dispatches through this
        // instance.
        settingshandler = new SettingsHandlerMM(this, false);
        settingshandler.valuesOnCreate();


        // Unpaid users get the billing handler at creation, so both the purchase click and
        // onActivityResult can reach it.
        if (!MainMenuActivity.paid)
        {
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
        }


        LinearLayout linearLayout = new LinearLayout(this);

        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The root layout takes the settings_container id, so every fragment replace below targets
        // it through m_fragmentID.
        m_fragmentID = R.id.settings_container;
        linearLayout.setId(m_fragmentID);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(linearLayout);


        linearLayout.setBackground( new ColorDrawable(Color.parseColor("#090B1C")));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.settings_toolbar);

        // The custom view's parent is the Toolbar; zeroing its insets and padding lets the custom
        // layout span its full width.
        Toolbar parent =(Toolbar) actionBar.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0,0);
        parent.setPadding(0,0,0,0);

        tvSetText = findViewById(R.id.tvSetText);
        ivSettingBack = findViewById(R.id.ivSettingBack);
        // The toolbar's back image goes through onBackPressed, so it finishes the activity the
        // same way the Back key does.
        ivSettingBack.setOnClickListener(new View.OnClickListener( )
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });


        // Type 3 selects the wallpaper settings whatever the visualizer, full only when paid or
        // adMC4 is set.
        if ( MainMenuActivity.type==3 )
        {
            if ((MainMenuActivity.paid | MainMenuActivity.adMC4)) {
                getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettingslw)).commit();
            }
            else  getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettingsgreylw)).commit();

            setTitle("Settings -> Wallpaper");
            tvSetText.setText("Settings > Wallpaper");
        }
        else
        {
            // Each visualizer has its own unlock flag: 1 uses adMC2, 2 uses adMC3 and 3 uses
            // adMC1. With any other value, no fragment is added and the toolbar text is left
            // unset.
            switch (SettingsHandlerMM.visualizer)
            {
                case 1:
                if ((MainMenuActivity.paid | MainMenuActivity.adMC2))
                    getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettingsalien)).commit();
                else getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettingsgreyalien)).commit();
                setTitle("Settings -> Alien lights");
                tvSetText.setText("Settings > Alien lights");
                break;
                case 2:
                if ((MainMenuActivity.paid | MainMenuActivity.adMC3))
                    getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettingsstar)).commit();
                else getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettingsgreystar)).commit();
                setTitle("Settings -> Stargate");
                tvSetText.setText("Settings > Stargate");
                break;
                case 3:
                if ((MainMenuActivity.paid | MainMenuActivity.adMC1))
                    getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettings)).commit();
                else getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Trance 5D", R.xml.mgsettingsgrey)).commit();
                setTitle("Settings -> Singularity");
                tvSetText.setText("Settings > Singularity");
                break;
            }
        }


        // Ads are preloaded for every unpaid user, since any visualizer's grey screen may still be
        // unlocked.
        if (!MainMenuActivity.paid)
            loadVideoAds();


    }

    /**
     * The load is asynchronous: success stores the ad and failure clears the field, so a click
     * before loading finishes finds null.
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




    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen)
    {
        Log.i("LISTENER", "Preference Start screen");
        // The new fragment is rooted at the tapped screen's key and added to the back stack;
        // returning true marks the navigation handled.
        PrefsFragment prefsFragment = new PrefsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        prefsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, prefsFragment, preferenceScreen.getKey()).addToBackStack(null).commit();

        return true;
    }

    @Override
    public void postPreferenceCreation() {

        // Works on the static PrefsFragment.m_currentInstance, so it returns quietly until a
        // fragment and its preference manager exist.
        if (PrefsFragment.m_currentInstance == null)
            return;

        PreferenceManager preferenceManager = PrefsFragment.m_currentInstance.getPreferenceManager();
        if (preferenceManager == null) {
            return;
        }


        // The purchase entry is wired only for unpaid users, and paid state is checked again at
        // click time because it can change while the screen is open.
        if (!MainMenuActivity.paid) {
            Preference preference = preferenceManager.findPreference("purchaseApp");
            if (preference != null) {
                preference.setOnPreferenceClickListener(preference1 -> {
                    if (!MainMenuActivity.paid) {
                        if (inappHandler != null) {
                            inappHandler.purchaseRequest(LiveWallpaperSettings.this);
                        }
                    }
                    return true;
                });
            }
        }


            // watchAd is looked up and wired unless paid and all four adMC flags are set together.
            if (!(MainMenuActivity.paid & MainMenuActivity.adMC1 & MainMenuActivity.adMC2 & MainMenuActivity.adMC3 & MainMenuActivity.adMC4 )) {
            Preference watchAd = preferenceManager.findPreference("watchAd");
            if (watchAd != null)
            {
                watchAd.setOnPreferenceClickListener(preference1 -> {


                    // With no ad ready, the user gets the claggc toast instead; the click still
                    // counts as handled.
                    if (mRewardedAd != null)
                    {
                        mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem)
                            {


                                // The reward unlocks only the screen being shown, using the same
                                // mapping as onCreate. For example, type 2 with visualizer 1 sets
                                // adMC2, and recreate then loads mgsettingsalien instead of
                                // mgsettingsgreyalien.
                                if (MainMenuActivity.type==3)
                                    MainMenuActivity.adMC4  =true;
                                else
                                {
                                    switch (SettingsHandlerMM.visualizer)
                                    {
                                        case 1:
                                            MainMenuActivity.adMC2 = true;
                                            break;
                                        case 2:
                                            MainMenuActivity.adMC3 = true;
                                            break;
                                        case 3:
                                            MainMenuActivity.adMC1 = true;
                                            break;
                                    }
                                }



                                recreate();


                            }
                        });
                        // The shown ad is dropped at once and a new load starts, so an ad object
                        // is never shown twice.
                        mRewardedAd = null;
                        loadVideoAds();
                    }
                    else
                    {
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
        // Dispatches by the same type and visualizer choice as onCreate; when type is not 3 and
        // the visualizer is outside 1 to 3, the change is ignored.
        if(MainMenuActivity.type==3)
            settingshandler.onChangeMGwallpaper(sharedPreferences);
        else
        {
            switch (SettingsHandlerMM.visualizer)
            {
                case 1:
                    settingshandler.onChangeMGalien(sharedPreferences);
                    break;
                case 2:
                    settingshandler.onChangeMGstar(sharedPreferences);
                    break;
                case 3:
                    settingshandler.onChangeMG(sharedPreferences);
                    break;
            }
        }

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

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so changes are handled only while this screen is in the
        // foreground.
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
        MyService.activityChanging = true;

        settingsStarted = false;

        backChosen = true;

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the billing handler only while unpaid and only once the handler exists.
        if(!MainMenuActivity.paid & inappHandler != null)
            inappHandler.onActivityResult(requestCode, resultCode, data);
    }
}
