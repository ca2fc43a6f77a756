// Stand-in for AppCompat's AlertController: only its parameters (b_2) are used.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

	public static class b_2 {
		/** The context. */
		public final Context a;
		/** The message. */
		public CharSequence h;
		/** The positive button's text and listener. */
		public CharSequence i;
		public DialogInterface.OnClickListener j;
		/** Cancelable. */
		public boolean m;

		public b_2(Context context) {
			a = context;
		}
	}
}
