// Stand-in for Play Billing's Purchase (its JSON as the store sends it) and Purchase.PurchasesResult.
package b.b.a.a;

import java.util.List;

public final class f_2 {

	public final String a;

	/**
	 * Only the JSON is kept, where the library's Purchase also takes a signature and parses the
	 * JSON.
	 */
	public f_2(String json) {
		a = json;
	}

	@Override
	public String toString() {
		return "Purchase. Json: " + a;
	}

	public static final class a_2 {

		public List<f_2> a;
		public e_2 b;

		public a_2(e_2 result, List<f_2> purchases) {
			b = result;
			a = purchases;
		}
	}
}
