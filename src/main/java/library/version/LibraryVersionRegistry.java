/*
 * Keeps a HashSet of LibraryVersionInfo entries and hands it out read-only.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Holds a shared set of library versions. */
public final class LibraryVersionRegistry {
  public volatile static LibraryVersionRegistry instance = null;
  public final HashSet<LibraryVersionInfo> libraries = new HashSet<>();

  /**
   * Returns an unmodifiable view of the live set, not a copy, so later additions show through. The
   * lock covers only the creation of the view.
   */
  public Set<LibraryVersionInfo> getLibraries() {
    synchronized (libraries) {
      return Collections.unmodifiableSet(libraries);
    }
  }
}
