/*
 * Shows the preference screen for the shared settings file, choosing its layout from the paid
 * flag, MainActivity.xendex, cast and Trance5D.type. In free mode it also loads an interstitial
 * ad, creates a billing handler, shows a promotion dialog whose index differs from the previous
 * one, and wires the Download preference to a purchase. The back button shows the loaded ad in
 * free mode. Purchase callbacks persist the paid flag and start the main activity, and the Rate
 * preference opens the app's store page.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.biswagames.libiap.billing.InappHandler;
import com.biswagames.libiap.billing.PurchaseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Random;

public class LiveWallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, PurchaseListener {

	private static final String PACKAGE_NAME = "lanrito.trance.vj.musicvisualizer";
	private InterstitialAd interstitial;
	public InappHandler inappHandler;
	Random random;
	String MY_INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Static, so the last promotion index carries over between openings; randomAd starts at 0, and
	 * the initial -1 of oldAd is overwritten before it is read.
	 */
	static int randomAd, oldAd = -1;
	/**
	 * Set by the caller before launching this screen; selects the cast variant of the layout.
	 */
	static boolean cast;
	
	/** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        random = new Random();
        // Must be set before any addPreferencesFromResource call so these preferences read and
        // write the same file the activities use.
        getPreferenceManager().setSharedPreferencesName("net.sampledev.android.glwallpaperexample");
        if(SettingsHandlerMM.paid) {
        	if(MainActivity.xendex) {
        		if(cast)
        			addPreferencesFromResource(R.xml.settingscastx);
        		else
        			addPreferencesFromResource(R.xml.settingsx);
        	} else {
        		if(cast)
        			addPreferencesFromResource(R.xml.settingscast);
        		else
        			addPreferencesFromResource(R.xml.settings);
        	}
        } else {
        	// Free types 2 and 3 share one layout whatever cast is; other free types choose by
        	// cast.
        	if(Trance5D.type == 3 || Trance5D.type == 2) {
        		addPreferencesFromResource(R.xml.settings_freew);
        	} else {
        		if(cast)
        			addPreferencesFromResource(R.xml.settings_freecast);
        		else
        			addPreferencesFromResource(R.xml.settings_free);
        	}
        }
	    // Unregistered again in onDestroy.
	    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(
				this);
		if(!SettingsHandlerMM.paid) {
			admobInit();
			inappHandler = new InappHandler(this);
			inappHandler.SetPurchaseListener(this);
			// On the first opening randomAd is 0, so oldAd becomes 0 and getAd draws again
			// whenever it yields 0.
			oldAd = randomAd;
			randomAd = getAd(oldAd);
			FullVpromoter.showFullvDialog(this, null, randomAd, 0, inappHandler);
		}
	    // Download is looked up only for free, non-xendex layouts, so those layouts must define
	    // that key.
	    if(!SettingsHandlerMM.paid && !MainActivity.xendex) {
			findPreference("Download").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					// In test mode the purchase is simulated instead of going through the billing
					// flow.
					if(MainActivity.test)
						inappHandler.simulatePurchase(LiveWallpaperSettings.this);
					else inappHandler.purchaseRequest(LiveWallpaperSettings.this);
					return true;
				}
			
			});
	    }
		// Every non-xendex layout must define the Rate key.
		if(!MainActivity.xendex) {
			findPreference("Rate").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					rate();
					return true;
				}
			
			});
		}
    }
    
    /**
     * Skipped once paid; otherwise every purchase in the list persists PREFERENCE_PAID, sets the
     * static flag and starts the main activity.
     */
    @Override
	public void onPurchasesUpdated(List<Purchase> purchases) {
		if (SettingsHandlerMM.paid)
			return;
		for (Purchase purchase : purchases) {
			SharedPreferences preferences = getSharedPreferences("net.sampledev.android.glwallpaperexample", 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("PREFERENCE_PAID", true);
			editor.apply();
			SettingsHandlerMM.paid = true;
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		}
	}

	@Override
	public void simulatePurchase() {
		if (SettingsHandlerMM.paid)
			return;
		SharedPreferences preferences = getSharedPreferences("net.sampledev.android.glwallpaperexample", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("PREFERENCE_PAID", true);
		editor.apply();
		SettingsHandlerMM.paid = true;
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
	}

	@Override
	public void onBillingClientSetupFinished() {

	}

    /**
     * Starts loading the interstitial right away so it can be ready when onBackPressed checks
     * isLoaded.
     */
    private void admobInit(){
	    interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MY_INTERSTITIAL_UNIT_ID);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
        	 @Override
        	 public void onAdLoaded() {
        	 }
        	});
       }
    
    /**
     * Divides a draw from Intervall(random, 0, 39) by 10 and draws again, recursively, while the
     * result equals noo; a draw of 27 gives 2, which is returned unless noo is 2.
     */
    private int getAd(int noo) {
		int index = (RandomLibrary.Intervall(random, 0, 39)/10);
		if(index == noo)
			return getAd(noo);
		else return index;
	}
    
    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
    public void rate() {
		rateThisApp();
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(!SettingsHandlerMM.paid) {
			if(inappHandler != null) {
				inappHandler.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}
	/**
	 * Opens the store details page for PACKAGE_NAME through a view intent, then shows a thank-you
	 * toast.
	 */
	private void rateThisApp() {
		// Open link to rate the app
		goInternet("market://details?id=" + PACKAGE_NAME);
		toastTHANKMSG();
	}

	private void goInternet(String string) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
		startActivity(i);
	}

	private void toastTHANKMSG() {
		Toast.makeText(getApplicationContext(),
				"Thank you for your continued support", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * finish runs in every case. In free mode the default back handling is skipped, and the
	 * interstitial is shown first only if it has finished loading.
	 */
	@Override
	public void onBackPressed() {
		if(SettingsHandlerMM.paid)
			super.onBackPressed();
		else if (interstitial.isLoaded()) {
			interstitial.show();
		}
		finish();
	}

	@Override
	protected void onDestroy() {
	    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
