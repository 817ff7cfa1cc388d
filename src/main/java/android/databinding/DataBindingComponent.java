package android.databinding;

/**
 * The component interface the data binding library passes to every binding. This app's binding
 * adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
