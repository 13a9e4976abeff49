// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): the component type the bindings pass around.
package androidx.databinding;

public interface DataBindingComponent {
}
