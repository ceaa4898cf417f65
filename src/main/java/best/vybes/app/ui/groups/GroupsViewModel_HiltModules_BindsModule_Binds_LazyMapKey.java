/*
 * Holds the class-name string that stands for the lazy key of BindsModule's GroupsViewModel
 * binding.
 */
package best.vybes.app.ui.groups;

public final class GroupsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "best.vybes.app.ui.groups.GroupsViewModel";

  static GroupsViewModel keepFieldType;
}
