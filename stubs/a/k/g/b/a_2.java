// Stand-in for AndroidX Data Binding's library mapper under its shrunk name: a mapper with no layouts of its own.
package a.k.g.b;

import a.k.b_2;

public class a_2 extends b_2 {
}
