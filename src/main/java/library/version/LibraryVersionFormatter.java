/*
 * Builds a version string of name/version pairs. Libraries passed in at construction are formatted
 * once and cached. The registry's current set is formatted again and appended on each request.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

/** Formats library names and versions as space-separated name/version pairs. */
public final class LibraryVersionFormatter implements VersionInfoSource {
  public final LibraryVersionRegistry registry;
  public final String formattedLibraries;

  /**
   * declaredLibraries is read only here, so later changes to that set never reach
   * formattedLibraries.
   */
  public LibraryVersionFormatter(
      Set<LibraryVersionInfo> declaredLibraries, LibraryVersionRegistry registry) {
    formattedLibraries = formatLibraries(declaredLibraries);
    this.registry = registry;
  }

  /**
   * Example: declared {a 1, b 2} with registry {c 3} gives "a/1 b/2 c/3". An empty registry
   * returns the cached string unchanged, and pair order follows each set's iteration order.
   */
  @Override
  public String getVersionInfo() {
    Set<LibraryVersionInfo> dynamicLibraries = registry.getLibraries();
    return dynamicLibraries.isEmpty() ? formattedLibraries : formattedLibraries + " " + formatLibraries(dynamicLibraries);
  }

  /**
   * Joins name/version pairs with single spaces and no trailing space. An empty set yields an
   * empty string.
   */
  public static String formatLibraries(Set<LibraryVersionInfo> libraries) {
    StringBuilder builder = new StringBuilder();
    Iterator<LibraryVersionInfo> iterator = libraries.iterator();
    while (iterator.hasNext()) {
      LibraryVersionInfo libraryVersionInfo = iterator.next();
      builder.append(libraryVersionInfo.getLibraryName())
          .append('/')
          .append(libraryVersionInfo.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
