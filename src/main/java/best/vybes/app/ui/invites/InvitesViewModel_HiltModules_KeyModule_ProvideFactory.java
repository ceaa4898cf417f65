/*
 * Supplies the Boolean key-set entry by delegating to KeyModule.provide(). create() returns one
 * shared instance.
 */
package best.vybes.app.ui.invites;

import dagger.internal.Factory;

public final class InvitesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvitesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvitesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this instance once, on first access to InstanceHolder.
     */
    static final InvitesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvitesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
