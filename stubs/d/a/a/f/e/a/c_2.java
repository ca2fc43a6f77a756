// Stand-in for RxJava's ObservableSubscribeOn under its shrunk name: RxJava 3's subscribeOn.
package d.a.a.f.e.a;

import d.a.a.b.d_2;
import d.a.a.b.e_2;

public final class c_2<T> extends d_2<T> {

	public c_2(d_2<T> source, e_2 scheduler) {
		super(source.observable.subscribeOn(scheduler.scheduler));
	}
}
