package res;

/**
 * View tag under which a data binding stores itself on its root view (the data-binding library's id).
 */
public final class BindingTags {
    public static final int dataBinding = androidx.databinding.library.R.id.dataBinding;

    private BindingTags() {
    }
}
