// Stand-in for the rate dialog library's DialogOptions: the texts and buttons of the rate dialog.
package c.a.a;

import com.recordaudio.audacity.R;

public class e_2 {

	/** Show the neutral (later) and negative (no thanks) buttons, the title; cancelable. */
	public boolean a = true;
	public boolean b = true;
	public boolean c_4 = true;
	public boolean d = false;
	/** Resource ids of the title, message, positive, neutral and negative texts. */
	public int f = R.string.rate_dialog_title;
	public int g_3 = R.string.rate_dialog_message;
	public int h = R.string.rate_dialog_ok;
	public int i_2 = R.string.rate_dialog_cancel;
	public int j = R.string.rate_dialog_no;
	/** Explicit title, message and button texts; null means the resource is used. */
	public String k;
	public String l;
	public String m;
	public String n;
	public String o;
}
