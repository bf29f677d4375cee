package androidx.databinding;

/**
 * The binding component the data-binding compiler writes for the app. Every binding adapter in the
 * app and its libraries is static, so it has no getters.
 */
public interface DataBindingComponent {
}
