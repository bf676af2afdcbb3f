package library.version;

/** The text naming the libraries and their versions. */
public interface VersionInfoSource {
  String getVersionInfo();
}
