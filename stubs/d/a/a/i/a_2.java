// Stand-in for RxJava's BehaviorSubject under its shrunk name: RxJava 3's BehaviorSubject.
package d.a.a.i;

import d.a.a.b.d_2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class a_2<T> extends d_2<T> {

	private final BehaviorSubject<T> subject;

	public a_2(T defaultValue) {
		this(BehaviorSubject.createDefault(defaultValue));
	}

	private a_2(BehaviorSubject<T> subject) {
		super(subject);
		this.subject = subject;
	}

	/** The current value. */
	public T g() {
		return subject.getValue();
	}

	/** Emits the value to the subscribers. */
	public void d(T value) {
		subject.onNext(value);
	}
}
