/*
 * Builds Firebase container components that each add one LibraryVersionInfo to the container's set
 * of them. The value comes either from fixed strings or from a Context-based provider that runs
 * when the component is created.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/** Creates set components that provide library versions. */
public final class LibraryVersionComponent {

  /**
   * The LibraryVersion is built at call time, so null arguments fail at once, and the factory
   * hands back that same instance each time.
   */
  public static Component<?> createConstant(String libraryName, String version) {
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    return Component.intoSetBuilder(LibraryVersionInfo.class)
        .factory(container -> libraryVersion)
        .build();
  }

  /**
   * Declares Context as a required dependency so that LibraryVersionRegistrar can fetch it from
   * the container.
   */
  @SuppressWarnings({"unchecked"})
  public static Component<?> createFromContext(String libraryName,
      VersionProvider<Context> versionProvider) {
    return Component.intoSetBuilder(LibraryVersionInfo.class)
        .add(Dependency.required(Context.class))
        .factory(new LibraryVersionRegistrar(libraryName, versionProvider))
        .build();
  }

  /**
   * Computes a version string from the Context the container supplies.
   */
  public interface VersionProvider<T> {
    String getVersion(Context context);
  }
}
