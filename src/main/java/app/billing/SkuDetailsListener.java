/*
 * Passes both arguments of every callback unchanged to its BillingManager's handleSkuDetails,
 * keeping no state besides the manager.
 */
package app.billing;

import b.b.a.a.e_2;
import b.b.a.a.i;

import java.util.List;

public final class SkuDetailsListener implements i {
    public final BillingManager manager;
    public SkuDetailsListener(BillingManager manager) {
        this.manager = manager;
    }
    @Override public final void a(e_2 responseCode, List purchases) {
        manager.handleSkuDetails(responseCode, purchases);
    }
}
