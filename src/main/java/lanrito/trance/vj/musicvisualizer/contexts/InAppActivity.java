/*
 * Base activity for screens that take purchases. It receives billing results through
 * PurchaseListener and records the paid flag in two places: the private preferences file and the
 * static MainMenuActivity.paid. Once a purchase is confirmed it opens MainMenuActivity.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import lanrito.trance.vj.musicvisualizer.billing.InappHandler;
import lanrito.trance.vj.musicvisualizer.billing.PurchaseListener;

public class InAppActivity extends AppCompatActivity implements PurchaseListener, IBaseActivity
{
    /**
     * Created by subclasses only for unpaid users and left null otherwise.
     */
    public InappHandler inappHandler;

    MainMenuActivity mActivity;

    @Override
    public void onBillingClientSetupFinished() {

    }

    @Override
    public void onPurchasesUpdated(boolean isPurchased)
    {
        // Returns early once paid, so a later result with no purchase never clears an existing
        // paid state.
        if ( MainMenuActivity.paid )
            return;
        SharedPreferences settingsreal = this.getSharedPreferences(
                "trance5fInthahood", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsreal.edit();

        editor.putBoolean("PREFERENCE_PAID", isPurchased);
        editor.apply();
        // The stored flag and the static flag are written together, so later reads from either
        // agree.
        MainMenuActivity.paid = isPurchased;

        // A false result is recorded, but the user stays on the current screen.
        if(!isPurchased)
            return;

        Intent i = new Intent(this, MainMenuActivity.class);
        startActivity(i);
    }

    @Override
    public void simulatePurchase()
    {
        if ( MainMenuActivity.paid )
            return;

        SharedPreferences settingsreal = this.getSharedPreferences(
                "trance5fInthahood", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsreal.edit();

        editor.putBoolean("PREFERENCE_PAID", true);
        editor.apply();
        MainMenuActivity.paid = true;

        Intent i = new Intent(this, MainMenuActivity.class);
        startActivity(i);

    }


    @Override
    public Context getContext() {
        return this;
    }

}
