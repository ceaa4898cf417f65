/*
 * Makes PlansViewModel instances: each get() obtains a VybesRepository from the held provider and
 * constructs a new view model through newInstance. Both create overloads end in this same factory.
 */
package best.vybes.app.ui.plans;

import best.vybes.app.data.repository.VybesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlansViewModel_Factory implements Factory<PlansViewModel> {
  private final Provider<VybesRepository> repoProvider;

  public PlansViewModel_Factory(Provider<VybesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PlansViewModel get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Wraps the javax.inject provider as a Dagger provider first.
   */
  public static PlansViewModel_Factory create(javax.inject.Provider<VybesRepository> repoProvider) {
    return new PlansViewModel_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static PlansViewModel_Factory create(Provider<VybesRepository> repoProvider) {
    return new PlansViewModel_Factory(repoProvider);
  }

  public static PlansViewModel newInstance(VybesRepository repo) {
    return new PlansViewModel(repo);
  }
}
