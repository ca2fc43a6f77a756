// Stand-in for Play Billing's BillingClientStateListener under its shrunk name.
package b.b.a.a;

public interface c_2 {

	void d(e_2 result);
}
