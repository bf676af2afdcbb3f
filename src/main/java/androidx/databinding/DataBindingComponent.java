package androidx.databinding;

/**
 * The data binding compiler generates this interface in a normal build, with one getter per binding adapter
 * that is an instance method. The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
