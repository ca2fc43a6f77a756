// Stand-in for the rate dialog library's "rate now" listener: opens the app's store page, never asks again.
package c.a.a;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class b_2 implements DialogInterface.OnClickListener {

	public final e_2 options;
	public final Context context;

	public b_2(e_2 options, Context context, Object unused) {
		this.options = options;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		new d_2(context, null).onClick(dialog, which);
	}
}
