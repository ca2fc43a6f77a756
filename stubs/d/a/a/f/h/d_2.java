// Stand-in for RxJava's OpenHashSet under its shrunk name: a HashSet.
package d.a.a.f.h;

import java.util.HashSet;

public final class d_2<T> extends HashSet<T> {
}
