// Stand-in for AndroidX core's ContextCompat: the permission check, handed on to the framework's Context.checkSelfPermission.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
