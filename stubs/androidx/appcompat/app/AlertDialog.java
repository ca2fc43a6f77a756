// Stand-in for AppCompat's AlertDialog and its Builder: the framework's AlertDialog does the work.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

	public AlertDialog(Context context) {
		super(context);
	}

	public static class Builder {

		public final AlertController.AlertParams P;

		public Builder(Context context) {
			P = new AlertController.AlertParams(context);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			P.mPositiveButtonText = text;
			P.mPositiveButtonListener = listener;
			return this;
		}

		/** Builds the dialog from the parameters. */
		public AlertDialog create() {
			AlertDialog dialog = new AlertDialog(P.mContext);
			dialog.setMessage(P.mMessage);
			// So dialogs stay non-cancelable unless mCancelable is set, whereas AppCompat's are
			// cancelable by default.
			dialog.setCancelable(P.mCancelable);
			if (P.mPositiveButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
			}
			return dialog;
		}
	}
}
