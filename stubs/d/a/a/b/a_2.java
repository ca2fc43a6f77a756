// Stand-in for RxJava's Flowable under its shrunk name: its buffer size.
package d.a.a.b;

import io.reactivex.rxjava3.core.Flowable;

public final class a_2 {

	public static final int a = Flowable.bufferSize();
}
