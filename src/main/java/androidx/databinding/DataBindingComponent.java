package androidx.databinding;

/**
 * The component interface that the data binding build would generate; this app's binding adapters
 * are static, so it has no members.
 */
public interface DataBindingComponent {
}
