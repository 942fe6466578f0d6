package androidx.databinding;

/**
 * The component passed to data bindings. The data binding compiler normally generates it with one
 * getter per class holding instance binding adapters; this app has none, so it has no members.
 */
public interface DataBindingComponent {
}
