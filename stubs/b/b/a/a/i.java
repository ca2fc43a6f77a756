// Stand-in for Play Billing's SkuDetailsResponseListener under its shrunk name.
package b.b.a.a;

import java.util.List;

public interface i {

	void a(e_2 result, List<h> skuDetails);
}
