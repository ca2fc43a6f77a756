// Stand-in for AndroidX Data Binding's DataBindingComponent under its shrunk name.
package a.k;

public interface d_2 {
}
