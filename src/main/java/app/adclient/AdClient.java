package app.adclient;

/**
 * The ad client utilities; one per process.
 */
public final class AdClient {
  private static final AdClient INSTANCE = new AdClient();

  private AdClient() {
  }

  public static AdClient get() {
    return INSTANCE;
  }
}
