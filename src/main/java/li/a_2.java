package li;

/** A provider of {@code T} ({@code javax.inject.Provider}). */
public interface a_2<T> extends javax.inject.Provider<T> {
}
