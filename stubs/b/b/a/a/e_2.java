// Stand-in for Play Billing's BillingResult (response code and debug message) and its builder.
package b.b.a.a;

public final class e_2 {

	public int a;
	public String b;

	public static a_2 a() {
		return new a_2();
	}

	public static final class a_2 {

		public int a;
		public String b = "";

		public e_2 a() {
			e_2 result = new e_2();
			result.a = a;
			result.b = b;
			return result;
		}
	}
}
