// Stand-in for the rate dialog library's "later" listener: the remind interval starts now.
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public class RemindLaterListener implements DialogInterface.OnClickListener {

	public final Context context;

	public RemindLaterListener(Context context, Object unused) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
				.putLong("android_rate_remind_interval", new Date().getTime()).apply();
	}
}
