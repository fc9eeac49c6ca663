/*
 * Receives billing setup, purchase state and simulated purchase events from InappHandler.
 */
package lanrito.trance.vj.musicvisualizer.billing;

public interface PurchaseListener {
    void onBillingClientSetupFinished();
    void onPurchasesUpdated(boolean purchased);
    void simulatePurchase();
}
