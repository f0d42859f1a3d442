package android.databinding;

/**
 * The component the bindings receive. The app declares no instance binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
