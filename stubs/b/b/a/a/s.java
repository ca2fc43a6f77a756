// Stand-in for Play Billing's set of ready-made BillingResults under its shrunk name.
package b.b.a.a;

public final class s {

	public static final e_2 b_4 = result(3, "Billing service unavailable on device.");
	public static final e_2 c = result(5, "Client is already in the process of connecting to billing service.");
	public static final e_2 f = result(5, "Invalid SKU type.");
	public static final e_2 g = result(-2, "Client does not support extra params.");
	public static final e_2 h = result(6, "An internal error occurred.");
	public static final e_2 i = result(0, "");
	public static final e_2 j = result(-1, "Service connection is disconnected.");
	public static final e_2 k = result(-3, "Timeout communicating with service.");
	public static final e_2 l = result(-2, "Client does not support subscriptions.");
	public static final e_2 m = result(-2, "Client does not support subscriptions update.");

	private static e_2 result(int code, String message) {
		e_2.a_2 builder = e_2.a();
		builder.a = code;
		builder.b = message;
		return builder.a();
	}
}
