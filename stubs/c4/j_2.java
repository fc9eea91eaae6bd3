// Stand-in for Google Play services' Task (shrunk name c4.j_2): the pending result type that
// app.firebaseid.InstallationIdProvider returns.
package c4;

/**
 * Empty here, unlike the Play services Task, which exposes its result and completion listeners.
 */
public abstract class j_2<T> {
}
