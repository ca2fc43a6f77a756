// Stand-in for RxJava's Consumer under its shrunk name: RxJava 3's Consumer.
package d.a.a.e;

import io.reactivex.rxjava3.functions.Consumer;

public interface c_2<T> extends Consumer<T> {
}
