package best.vybes.app.ui.plans;

/**
 * This key string must match PlanDetailViewModel's fully qualified name, the map key.
 */
public final class PlanDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Identifies the <code>@LazyClassKey</code> annotation value for the PlanDetailViewModel class.
   */
  public static String lazyClassKeyName = "best.vybes.app.ui.plans.PlanDetailViewModel";

  static PlanDetailViewModel keepFieldType;
}
