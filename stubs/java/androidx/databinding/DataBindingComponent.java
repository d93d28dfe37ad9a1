// Stand-in for androidx data binding's DataBindingComponent: the holder of binding adapters (the app has none).
package androidx.databinding;

public interface DataBindingComponent {
}
