// Stand-in for the rate dialog library's "rate now" listener: opens the app's store page, never asks again.
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RateNowListener implements DialogInterface.OnClickListener {

	public final DialogOptions options;
	public final Context context;

	public RateNowListener(DialogOptions options, Context context, Object unused) {
		this.options = options;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		new NoThanksListener(context, null).onClick(dialog, which);
	}
}
