/*
 * Builds CreatePlanViewModel objects for dependency injection: get() fetches a VybesRepository
 * from the held provider and passes it to newInstance, so every get() call creates a fresh view
 * model. The create overloads accept either provider type.
 */
package best.vybes.app.ui.plans;

import best.vybes.app.data.repository.VybesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreatePlanViewModel_Factory implements Factory<CreatePlanViewModel> {
  private final Provider<VybesRepository> repoProvider;

  public CreatePlanViewModel_Factory(Provider<VybesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CreatePlanViewModel get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Converts the javax.inject provider into a Dagger provider before storing it.
   */
  public static CreatePlanViewModel_Factory create(
      javax.inject.Provider<VybesRepository> repoProvider) {
    return new CreatePlanViewModel_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static CreatePlanViewModel_Factory create(Provider<VybesRepository> repoProvider) {
    return new CreatePlanViewModel_Factory(repoProvider);
  }

  public static CreatePlanViewModel newInstance(VybesRepository repo) {
    return new CreatePlanViewModel(repo);
  }
}
