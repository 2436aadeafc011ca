// Stand-in for data binding's DataBindingComponent (androidx.databinding), written from the app's calls.
package androidx.databinding;

/** Supplies binding adapters to generated bindings; the app's bindings need none. */
public interface DataBindingComponent {
}
