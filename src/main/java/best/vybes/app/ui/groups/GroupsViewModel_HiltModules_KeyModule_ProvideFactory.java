/*
 * Supplies the constant true that marks GroupsViewModel in Hilt's key set, by delegating to
 * KeyModule.provide. The factory holds no state, so create always returns the single instance kept
 * in InstanceHolder.
 */
package best.vybes.app.ui.groups;

import dagger.internal.Factory;

public final class GroupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder creates the instance only when create first touches it.
   */
  private static final class InstanceHolder {
    static final GroupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
