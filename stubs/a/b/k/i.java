// Stand-in for AppCompat's AlertDialog and its Builder (a_2): the framework's AlertDialog does the work.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class i extends AlertDialog {

	public i(Context context) {
		super(context);
	}

	public static class a_2 {

		public final AlertController.b_2 a_4;

		public a_2(Context context) {
			a_4 = new AlertController.b_2(context);
		}

		/** The positive button. */
		public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
			a_4.i = text;
			a_4.j = listener;
			return this;
		}

		/** Builds the dialog from the parameters. */
		public i a() {
			i dialog = new i(a_4.a);
			dialog.setMessage(a_4.h);
			dialog.setCancelable(a_4.m);
			if (a_4.i != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, a_4.i, a_4.j);
			}
			return dialog;
		}
	}
}
