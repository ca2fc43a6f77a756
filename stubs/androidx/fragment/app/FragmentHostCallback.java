// Stand-in for AndroidX's FragmentHostCallback: starts an activity for a fragment's result.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

public class FragmentHostCallback {

	public void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
		fragment.startActivityForResult(intent, requestCode, options);
	}
}
