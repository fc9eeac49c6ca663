/*
 * Connects to Google Play Billing as soon as it is constructed. Once setup succeeds, it tells the
 * BillingUpdatesListener and queries owned in-app purchases. Purchase results from a launched
 * flow, from a re-query after ITEM_ALREADY_OWNED, or from that startup query all end up in
 * handlePurchases. There each purchase matching InappHandler.SKU has its signature checked and is
 * acknowledged if needed. The listener learns of ownership through onPurchasesUpdated, either
 * straight from handlePurchases or from ackPurchase once acknowledgement succeeds.
 */
package lanrito.trance.vj.musicvisualizer.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;

/*
 * Handles all the interactions with Play Store (via Billing library) and maintains connection to
 * it through BillingClient
 */
public class BillingManager implements PurchasesUpdatedListener {
    // Default value of mBillingClientResponseCode until BillingManager was not yet initialized
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;
    /**
     * Read by verifyValidSignature at every check; InappHandler's constructor copies its own key
     * here before creating the manager.
     */
    public static String BASE_64_ENCODED_PUBLIC_KEY="";
    private static final String TAG = "BillingManager";

    /**
     * A reference to BillingClient
     **/
    private BillingClient mBillingClient;

    /**
     * True if billing service is connected now.
     */
    private boolean mIsServiceConnected;

    /**
     * Receives setup and purchase outcomes; set once in the constructor.
     */
    private final BillingUpdatesListener mBillingUpdatesListener;

    private final Activity mActivity;

    private final List<Purchase> mPurchases = new ArrayList<>();

    private Set<String> mTokensToBeConsumed;

    /**
     * Listener for the Billing client state to become connected
     */
    public interface ServiceConnectedListener {
        void onServiceConnected(int resultCode);
    }

    //listener for the launched billing flow
    public interface BillingUpdatesListener {
        void onPurchasesUpdated(boolean purchased);
        void onConsumeFinished(String token, int result);

        //for initial query
        void onBillingClientSetupFinished(BillingResult result);
    }

    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    /**
     * Callback for acknowledgePurchase: only an OK result reports the purchase as owned, and any
     * other result is dropped without a log, so the listener hears nothing for that purchase until
     * a later query handles it again.
     */
    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                mBillingUpdatesListener.onPurchasesUpdated(true);
                Log.d(TAG, "Item Purchased.");
            }
        }

    };

    /**
     * Builds the client with pending purchases enabled and this object as its purchase listener,
     * then starts the connection at once, so updatesListener must already be able to take setup
     * and purchase callbacks when this returns.
     */
    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener ) {
        Log.d(TAG, "Creating Billing client.");

        mActivity = activity;

        mBillingUpdatesListener = updatesListener;

        mBillingClient = BillingClient.newBuilder(mActivity)
                .enablePendingPurchases()
                .setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup notifies the listener and starts the owned-purchases
                // query; failed setups are not passed to the listener.
                if (billingResult.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {
                    mBillingUpdatesListener.onBillingClientSetupFinished(billingResult);
                    queryPurchases(billingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

        });
    }

    /**
     * Called by the Billing client with the result of a launched flow, and called directly by
     * queryPurchases with query results. OK with a list goes to handlePurchases;
     * ITEM_ALREADY_OWNED re-queries owned in-app purchases so an existing purchase is still
     * recognised; cancel and other codes are only logged.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item is already owned: query the owned purchases again and handle them
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    handlePurchases(list);
                }
            });

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d(TAG, "Purchase Canceled");

        } else {
            Log.d(TAG, "Error " + billingResult.getDebugMessage());
            // Handle any other error codes.
        }
    }

    /**
     * Looks up skuId as an in-app product and, when found, launches the purchase flow on the
     * activity given at construction; the outcome arrives later through onPurchasesUpdated, not as
     * a return value.
     */
    public void initiatePurchaseFlow(final String skuId, final @BillingClient.SkuType String billingType) {
       List<String> skuList = new ArrayList<>();
       skuList.add(skuId);

       SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
       skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

       // An IllegalArgumentException from building or sending the query is printed here instead of
       // reaching the caller.
       try {
           mBillingClient.querySkuDetailsAsync(skuDetailsParams.build(), new SkuDetailsResponseListener() {
                 public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails>skuList ) {
                     if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                         // Only the first details object is used, matching the single SKU
                         // requested.
                         if (skuList != null && skuList.size() > 0) {
                             BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().
                                     setSkuDetails(skuList.get(0)).build();
                             mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
                         } else {
                             Log.d(TAG, "Purchase Item not Found.");
                         }
                     } else {
                         Log.d(TAG, " Error " + billingResult.getDebugMessage());
                     }

                 }
             }

           );
       } catch (IllegalArgumentException e) {
           e.printStackTrace();
       }
    }

    public Context getContext() {
        return mActivity;
    }

    /*
   Clean up the billing client
    */

    public void destroy(){
        Log.d(TAG, "Destroying the manager.");
        // The client is ended and released only when it is ready; a client that never connected
        // stays in place.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    public void queryPurchases(BillingResult billingResult){


        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                handlePurchases(list);

                if (list.size() > 0) {
                    Log.d(TAG, "Query inventory was successful.");

                    // A non-empty list is also passed to onPurchasesUpdated with the query's
                    // result, so with an OK code the same purchases go through handlePurchases
                    // again; the acknowledgement check and MainMenuActivity.paid decide whether
                    // that pass reports anything.
                    mPurchases.clear();
                    onPurchasesUpdated(billingResult, list);

                } else {
                    Log.w(TAG, "Billing client was null or result code (" + billingResult.getResponseCode()
                            + ") was bad - quitting");
                }
            }
        });

    }

    /**
     * Only each purchase's first SKU is compared with InappHandler.SKU, and other products are
     * skipped. A purchased item must pass signature verification, and one failure returns at once,
     * so later purchases in the list are not examined.
     */
    private void handlePurchases(List<Purchase> purchases) {

        for(Purchase p: purchases) {
            if ((InappHandler.SKU.equals(p.getSkus().get(0))) && (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED)) {
                if (!verifyValidSignature(p.getOriginalJson(), p.getSignature())) {
                    Log.d(TAG, "Error : Invalid Purchase");
                    return;
                }

                // An unacknowledged purchase is acknowledged here and reported from ackPurchase on
                // success. An acknowledged one is reported right away, but only while
                // MainMenuActivity.paid is false, so nothing is reported again once paid is set.
                if (!p.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(p.getPurchaseToken())
                                    .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                } else if (!MainMenuActivity.paid){
                    mBillingUpdatesListener.onPurchasesUpdated(true);
                    Log.d(TAG, "Item Purchased");
                }
            } else if ((InappHandler.SKU.equals(p.getSkus().get(0))) && (p.getPurchaseState() == Purchase.PurchaseState.PENDING)) {
            // Pending purchases are only logged and not reported to the listener.
            Log.d(TAG, "Purchase is Pending. Please complete Transaction");
            } else if ((InappHandler.SKU.equals(p.getSkus().get(0))) && (p.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE)) {
                // An unspecified state is reported as not purchased.
                mBillingUpdatesListener.onPurchasesUpdated(false);
                Log.d(TAG,"Purchase Status Unknown");
            }

        }

    }

    /**
     * Delegates to Security.verifyPurchase with the static key; an IOException counts as an
     * invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    public void consumeAsync(String purchaseToken) {
    }


}
