// Stand-in for Gson's Gson under its shrunk name: wraps com.google.gson.Gson.
package b.e.b;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public final class j {

	private final Gson gson = new Gson();

	/** A JSON writer over the writer. */
	public JsonWriter d(Writer writer) throws IOException {
		return gson.newJsonWriter(writer);
	}

	/** Writes the JSON element. */
	public void e(q element, JsonWriter writer) {
		gson.toJson(element.element, writer);
	}

	/** Writes the object as JSON of the given type. */
	public void f(Object object, Type type, JsonWriter writer) {
		gson.toJson(object, type, writer);
	}
}
