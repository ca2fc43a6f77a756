// Stand-in for AndroidX's fragment host callback: starts an activity for a fragment's result.
package a.l.d;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class o {

	public void d(Fragment fragment, Intent intent, int requestCode, Bundle options) {
		fragment.startActivityForResult(intent, requestCode, options);
	}
}
