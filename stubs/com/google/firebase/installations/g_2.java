// Stand-in for Firebase Installations' auth token result (shrunk name g_2), the type that
// app.firebaseid.InstallationIdProvider's getAuthToken yields.
package com.google.firebase.installations;

/**
 * Empty here, unlike the real token result, which holds the token and its expiry.
 */
public abstract class g_2 {
}
