/*
 * Wraps BillingManager for one in-app product, named by the static SKU that BillingManager reads
 * when filtering purchases. The constructor copies the static public key into BillingManager
 * before creating the manager, so the key is in place before any purchase is verified. Manager
 * callbacks go through the inner UpdateListener, which forwards them to the PurchaseListener set
 * by SetPurchaseListener. Until that listener is set, setup results are only logged and purchase
 * updates are dropped.
 */
package lanrito.trance.vj.musicvisualizer.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class InappHandler implements BillingProvider, SkuDetailsResponseListener {

    public static String SKU = "";
    public static String base64EncodedPublicKey = "";


    // Activity's request code for implementing in-app request.

    private static final int BUY_REQUEST_CODE = 12345;

    public boolean test = false;

    String mPurchaseToken = null;

    private BillingManager mBillingManager = null;
    private Activity mActivity;
    private final UpdateListener mUpdateListener;

    PurchaseListener m_purchaseListener;


    // Debugging
    private static final String TAG = "IAP";

    private class UpdateListener implements BillingManager.BillingUpdatesListener {

        @Override
        public void onBillingClientSetupFinished(BillingResult billingResult){
            if (m_purchaseListener != null) {
                m_purchaseListener.onBillingClientSetupFinished();
                // A successful setup also triggers this further purchase query, but only when a
                // PurchaseListener is set.
                queryPurchases(billingResult);

            } else {
                Log.d(TAG, "Purchase Listener is null");
            }
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            Log.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);

            // Only an OK consume result leads to saveData.
            if (result == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Consumption successful. Provisioning.");
                saveData();
            }
            Log.d(TAG, "End consumption flow.");
        }

        @Override
        public void onPurchasesUpdated(boolean purchased) {
            if (m_purchaseListener != null) {
                m_purchaseListener.onPurchasesUpdated(purchased);
            }
        }
    }

    private void setUpInventory() {
        List<String> skuNames = new ArrayList<>();
        skuNames.add(SKU);
      }

    public void purchaseRequest(Activity activity) {
        // Starts an in-app flow for SKU through the manager, which launches it on the activity
        // given to the constructor; the outcome returns through UpdateListener.onPurchasesUpdated.
        mBillingManager.initiatePurchaseFlow(SKU,"inapp");
    }

    public void consumeRequest() {
        // The token is cleared after being passed on, so later calls do nothing until a new token
        // is stored.
        if (mPurchaseToken != null) {
            mBillingManager.consumeAsync(mPurchaseToken);
            mPurchaseToken = null;
        }
    }

     private void saveData() {

    }

    private void loadData() {
    }

    public void cleanUp() {

    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    public InappHandler(Activity activity) {


        BillingManager.BASE_64_ENCODED_PUBLIC_KEY = base64EncodedPublicKey;

        //create the purchase update listener
        mUpdateListener = new UpdateListener();
        //create the Billing Manager
        mActivity = activity;
        mBillingManager = new BillingManager(mActivity, mUpdateListener);

    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void handlePurchase(Activity activity, boolean isCustomPrice) {
    }

    public void SetPurchaseListener(PurchaseListener purchaseListener) {
    m_purchaseListener = purchaseListener;

    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

    }

    public void queryPurchases(BillingResult billingResult) {
        mBillingManager.queryPurchases(billingResult);
    }

    public void simulatePurchase(Activity activity) {
        // Requires SetPurchaseListener to have been called first, since the listener is called
        // directly.
        m_purchaseListener.simulatePurchase();
    }



}
