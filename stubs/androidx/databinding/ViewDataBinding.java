// Stand-in for AndroidX Data Binding's ViewDataBinding: the base of a layout's binding.
package androidx.databinding;

public abstract class ViewDataBinding {
}
