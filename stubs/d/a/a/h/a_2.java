// Stand-in for RxJava's Schedulers under its shrunk name: a the background (I/O) scheduler.
package d.a.a.h;

import d.a.a.b.e_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class a_2 {

	public static final e_2 a = new e_2(Schedulers.io());
}
