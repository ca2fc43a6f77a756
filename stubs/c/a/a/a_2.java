// Stand-in for the rate dialog library's AppRate: the rater's thresholds and its dialog options.
package c.a.a;

import android.content.Context;

import java.util.Date;

public class a_2 {

	/** The single rater. */
	public static volatile a_2 g;

	/** The context, the dialog options, install days, launch times, remind days, debug. */
	public final Context a;
	public final e_2 b = new e_2();
	public int c = 10;
	public int d = 10;
	public int e = 1;
	public boolean f = false;

	public a_2(Context context) {
		a = context.getApplicationContext();
	}

	/** Whether that many days have passed since the date (milliseconds). */
	public static boolean a(long date, int days) {
		return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
	}

}
