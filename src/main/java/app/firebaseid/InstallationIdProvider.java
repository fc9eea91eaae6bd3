package app.firebaseid;

import c4.j_2;

/**
 * Source of the installation id and of its auth token.
 */
public interface InstallationIdProvider {

  j_2<String> getId();

  /**
   * @param forceRefresh whether a new token is requested
   */
  j_2<com.google.firebase.installations.g_2> getAuthToken(boolean forceRefresh);
}
