// Stand-in for AppCompat's AlertController: only its parameters (AlertParams) are used.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

	public static class AlertParams {
		public final Context mContext;
		public CharSequence mMessage;
		public CharSequence mPositiveButtonText;
		public DialogInterface.OnClickListener mPositiveButtonListener;
		public boolean mCancelable;

		public AlertParams(Context context) {
			// mCancelable stays false here, whereas AppCompat's AlertParams starts it true.
			mContext = context;
		}
	}
}
