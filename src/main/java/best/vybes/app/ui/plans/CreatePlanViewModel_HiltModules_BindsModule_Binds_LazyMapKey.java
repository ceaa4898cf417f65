package best.vybes.app.ui.plans;

/**
 * This key string must match CreatePlanViewModel's fully qualified name, the map key.
 */
public final class CreatePlanViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Identifies the <code>@LazyClassKey</code> annotation value for the CreatePlanViewModel class.
   */
  public static String lazyClassKeyName = "best.vybes.app.ui.plans.CreatePlanViewModel";

  static CreatePlanViewModel keepFieldType;
}
