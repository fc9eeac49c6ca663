/*
 * Activity that receives purchase callbacks. When the user is not already paid, a purchase update
 * or a simulated purchase stores PREFERENCE_PAID as true in the shared preference file, sets the
 * static paid flag and starts the main activity.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.biswagames.libiap.billing.InappHandler;
import com.biswagames.libiap.billing.PurchaseListener;

import java.util.List;

@SuppressWarnings("deprecation")
public class InAppActivity extends AppCompatActivity implements PurchaseListener {
	InappHandler inappHandler;
	public static boolean recentlyPaid = true;
	@Override
	public void onBillingClientSetupFinished() {

	}

	/**
	 * Once paid, later updates are ignored; before that, every purchase in the list repeats the
	 * write and the activity start, and an empty list does nothing.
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


}
