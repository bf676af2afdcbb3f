/*
 * Holds one library's name and version as non-null strings. toString, equals and hashCode depend
 * only on those two strings, so equal pairs collapse into one entry in hash-based sets.
 */
package library.version;

/** Immutable pair of a library name and its version. */
public final class LibraryVersion extends LibraryVersionInfo {
  public final String libraryName;
  public final String version;

  @Override
  public final String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }

  /**
   * Rejects a null name or version with NullPointerException. The name is assigned before the
   * version is checked, but a failed check still returns no object.
   */
  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final String getLibraryName() {
    return libraryName;
  }

  @Override
  public final String getVersion() {
    return version;
  }

  /**
   * Matches any LibraryVersionInfo, not only this class, by comparing the name and version
   * strings.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersionInfo) {
      LibraryVersionInfo that = (LibraryVersionInfo) o;
      return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }
    return false;
  }

  /**
   * Multiplication binds tighter than XOR here. The name hash is XORed with 1000003, then
   * multiplied by 1000003 with int wraparound, then XORed with the version hash.
   */
  @Override
  public final int hashCode() {
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }
}
