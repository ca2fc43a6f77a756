// Stand-in for RxJava's Observable under its shrunk name: wraps an RxJava 3 Observable.
package d.a.a.b;

import io.reactivex.rxjava3.core.Observable;

public class d_2<T> {

	public final Observable<T> observable;

	public d_2(Observable<T> observable) {
		this.observable = observable;
	}

	/** Subscribes the consumer; the returned disposable ends the subscription. */
	public d.a.a.c.b_2 c(d.a.a.e.c_2<? super T> consumer) {
		return observable.subscribe(consumer)::dispose;
	}
}
