// Stand-in for Play Billing's PurchasesUpdatedListener under its shrunk name.
package b.b.a.a;

import java.util.List;

public interface g {

	void e(e_2 result, List<f_2> purchases);
}
