// Stand-in for the rate dialog library's DialogOptions: the texts and buttons of the rate dialog.
package hotchemi.android.rate;

import com.recordaudio.audacity.R;

public class DialogOptions {

	public boolean showNeutralButton = true;
	public boolean showNegativeButton = true;
	public boolean showTitle = true;
	public boolean cancelable = false;
	public int titleResId = R.string.rate_dialog_title;
	public int messageResId = R.string.rate_dialog_message;
	public int textPositiveResId = R.string.rate_dialog_ok;
	public int textNeutralResId = R.string.rate_dialog_cancel;
	public int textNegativeResId = R.string.rate_dialog_no;
	/** Explicit title, message and button texts; null means the resource is used. */
	public String titleText;
	public String messageText;
	public String positiveText;
	public String neutralText;
	public String negativeText;
}
