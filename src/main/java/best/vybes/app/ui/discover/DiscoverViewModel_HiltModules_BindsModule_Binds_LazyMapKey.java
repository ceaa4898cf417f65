/*
 * Holds the class-name string that stands for the lazy key of BindsModule's DiscoverViewModel
 * binding.
 */
package best.vybes.app.ui.discover;

public final class DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "best.vybes.app.ui.discover.DiscoverViewModel";

  static DiscoverViewModel keepFieldType;
}
