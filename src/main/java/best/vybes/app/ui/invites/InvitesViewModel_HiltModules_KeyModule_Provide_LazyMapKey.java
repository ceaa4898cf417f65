package best.vybes.app.ui.invites;

/**
 * This key string must match InvitesViewModel's fully qualified name, the map key.
 */
public final class InvitesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Identifies the <code>@LazyClassKey</code> annotation value for the InvitesViewModel class.
   */
  public static String lazyClassKeyName = "best.vybes.app.ui.invites.InvitesViewModel";

  static InvitesViewModel keepFieldType;
}
