// Stand-in for RxJava's Disposable under its shrunk name.
package d.a.a.c;

public interface b_2 {

	/**
	 * RxJava's Disposable also has isDisposed, which is absent here.
	 */
	void dispose();
}
