// Stand-in for the rate dialog library's AppRate: the rater's thresholds and its dialog options.
package hotchemi.android.rate;

import android.content.Context;

import java.util.Date;

public class AppRate {

	public static volatile AppRate singleton;

	public final Context context;
	public final DialogOptions options = new DialogOptions();
	/** Install days, launch times and remind days before the dialog shows; debug always shows it. */
	public int installDate = 10;
	public int launchTimes = 10;
	public int remindInterval = 1;
	public boolean isDebug = false;

	public AppRate(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Whether that many days have passed since the date (milliseconds). */
	public static boolean isOverDate(long date, int days) {
		return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
	}

}
