// Stand-in for Play Billing's BillingFlowParams under its shrunk name.
package b.b.a.a;

import java.util.ArrayList;

public final class d_2 {

	public String a;
	/** Obfuscated account id. */
	public String b;
	/** SKU to replace. */
	public String c;
	/** Old SKU's purchase token. */
	public String d;
	/** Obfuscated profile id. */
	public String e;
	/** Proration mode. */
	public int f;
	public ArrayList<h> g;
	public boolean h;

	public d_2(Void unused) {
	}
}
