// Stand-in for the rate dialog library's style resources.
package c.a.a;

import com.recordaudio.audacity.R;

public class h {

	public static final int CustomLollipopDialogStyle = R.style.CustomLollipopDialogStyle;
}
