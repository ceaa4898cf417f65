/*
 * Produces PlanDetailViewModel instances: get() takes a VybesRepository from the stored provider
 * and passes it to newInstance, which constructs a new view model on each call. The two create
 * methods differ only in the provider type they accept.
 */
package best.vybes.app.ui.plans;

import best.vybes.app.data.repository.VybesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlanDetailViewModel_Factory implements Factory<PlanDetailViewModel> {
  private final Provider<VybesRepository> repoProvider;

  public PlanDetailViewModel_Factory(Provider<VybesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PlanDetailViewModel get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's provider type.
   */
  public static PlanDetailViewModel_Factory create(
      javax.inject.Provider<VybesRepository> repoProvider) {
    return new PlanDetailViewModel_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static PlanDetailViewModel_Factory create(Provider<VybesRepository> repoProvider) {
    return new PlanDetailViewModel_Factory(repoProvider);
  }

  public static PlanDetailViewModel newInstance(VybesRepository repo) {
    return new PlanDetailViewModel(repo);
  }
}
