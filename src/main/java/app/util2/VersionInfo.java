package app.util2;

/**
 * The version of these bundled library pieces.
 */
public final class VersionInfo {
  private VersionInfo() {
  }

  public static Version current() {
    return new Version(1, 0, 0);
  }
}
