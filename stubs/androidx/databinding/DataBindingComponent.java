// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served.
package androidx.databinding;

/**
 * Holds the binding adapters of a build; this project declares none, so the interface is empty.
 */
public interface DataBindingComponent {
}
