// Stand-in for RxJava's CompositeDisposable under its shrunk name: b the set of disposables, c the disposed flag.
package d.a.a.c;

import d.a.a.f.h.d_2;

public final class a_2 {

	public d_2<b_2> b;
	public volatile boolean c;

	/** Adds the disposable, or disposes it at once when this container is disposed. */
	public boolean c(b_2 disposable) {
		if (!c) {
			synchronized (this) {
				if (!c) {
					if (b == null) {
						b = new d_2<>();
					}
					b.add(disposable);
					return true;
				}
			}
		}
		disposable.dispose();
		return false;
	}

	/** Disposes every disposable the set holds. */
	public void d(d_2<b_2> set) {
		if (set == null) {
			return;
		}
		for (b_2 disposable : set) {
			// A throw stops this loop, while RxJava disposes all of them, then rethrows the
			// errors.
			disposable.dispose();
		}
	}
}
