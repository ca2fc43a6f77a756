// Stand-in for Gson's JsonIOException under its shrunk name: a Gson exception wrapping an IOException.
package b.e.b;

import com.google.gson.JsonParseException;

import java.io.IOException;

public final class p extends JsonParseException {

	public p(IOException cause) {
		super(cause);
	}
}
