/*
 * Holds the class-name string that stands for the lazy key of BindsModule's AuthViewModel binding.
 */
package best.vybes.app.ui.auth;

public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "best.vybes.app.ui.auth.AuthViewModel";

  static AuthViewModel keepFieldType;
}
