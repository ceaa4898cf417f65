package best.vybes.app.ui.plans;

/**
 * This key string must match PlansViewModel's fully qualified name, the map key.
 */
public final class PlansViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Identifies the <code>@LazyClassKey</code> annotation value for the PlansViewModel class.
   */
  public static String lazyClassKeyName = "best.vybes.app.ui.plans.PlansViewModel";

  static PlansViewModel keepFieldType;
}
