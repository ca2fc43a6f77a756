// Stand-in for the rate dialog library's "no thanks" listener: the dialog is not shown again.
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;

public class NoThanksListener implements DialogInterface.OnClickListener {

	public final Context context;

	public NoThanksListener(Context context, Object unused) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
				.putBoolean("android_rate_is_agree_show_dialog", false).apply();
	}
}
