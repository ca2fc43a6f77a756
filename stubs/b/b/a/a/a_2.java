// Stand-in for Play Billing's BillingClient (the client type) under its shrunk name.
package b.b.a.a;

public abstract class a_2 {
}
