/*
 * Supplies the factory behind createFromContext. On creation it takes the Context from the
 * container, asks the provider for a version and wraps it with the stored name in a
 * LibraryVersion.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

@SuppressWarnings({"rawtypes"})
public final class LibraryVersionRegistrar implements ComponentFactory {
  public final LibraryVersionComponent.VersionProvider versionProvider;
  public final String libraryName;

  public LibraryVersionRegistrar(String libraryName, LibraryVersionComponent.VersionProvider versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }

  // container.get(Context.class) can succeed because the component declares Context as required. A
  // null version from the provider makes LibraryVersion throw NullPointerException.
  @Override
  public final Object create(ComponentContainer container) {
    Context context = container.get(Context.class);
    return new LibraryVersion(libraryName, versionProvider.getVersion(context));
  }
}
