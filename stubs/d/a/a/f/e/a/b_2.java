// Stand-in for RxJava's ObservableObserveOn under its shrunk name: RxJava 3's observeOn.
package d.a.a.f.e.a;

import d.a.a.b.d_2;
import d.a.a.b.e_2;

public final class b_2<T> extends d_2<T> {

	public b_2(d_2<T> source, e_2 scheduler, boolean delayError, int bufferSize) {
		super(source.observable.observeOn(scheduler.scheduler, delayError, bufferSize));
	}
}
