package library.version;

/** A library's name and version, as the version components provide them. */
public abstract class LibraryVersionInfo {
  public abstract String getLibraryName();

  public abstract String getVersion();
}
