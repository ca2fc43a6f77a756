// Stand-in for the rate dialog library's "no thanks" listener: the dialog is not shown again.
package c.a.a;

import android.content.Context;
import android.content.DialogInterface;

public class d_2 implements DialogInterface.OnClickListener {

	public final Context context;

	public d_2(Context context, Object unused) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.getSharedPreferences("android_rate_pref_file", 0).edit()
				.putBoolean("android_rate_is_agree_show_dialog", false).apply();
	}
}
