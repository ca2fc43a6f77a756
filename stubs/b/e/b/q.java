// Stand-in for Gson's JsonNull under its shrunk name: a the JSON null.
package b.e.b;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class q {

	public static final q a = new q(JsonNull.INSTANCE);

	final JsonElement element;

	private q(JsonElement element) {
		this.element = element;
	}
}
