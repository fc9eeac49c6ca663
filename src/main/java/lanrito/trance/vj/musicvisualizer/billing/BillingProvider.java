package lanrito.trance.vj.musicvisualizer.billing;

public interface BillingProvider {
    /**
     * @return the current BillingManager instance you are using
     */
    BillingManager getBillingManager();
}
