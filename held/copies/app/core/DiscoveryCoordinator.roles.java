// Moved out of app/core/DiscoveryCoordinator.java (out of every build): the field registry, which nothing reads
// and whose class (SnapshotRegistry) exists nowhere.
package app.core;

final class DiscoveryCoordinatorRoles {
  public static final SnapshotRegistry registry = new SnapshotRegistry();
}
