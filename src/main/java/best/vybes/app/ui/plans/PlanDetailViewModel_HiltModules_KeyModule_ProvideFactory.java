/*
 * Yields the key-set Boolean through KeyModule.provide(). create() always returns the same
 * instance.
 */
package best.vybes.app.ui.plans;

import dagger.internal.Factory;

public final class PlanDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this once, on first access to InstanceHolder.
     */
    static final PlanDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
