/*
 * Builds DiscoverViewModel instances from a single repository provider that is read again on each
 * get(). The two create overloads accept javax.inject or Dagger providers, wrapping the former
 * first. newInstance is the plain constructor call shared by get() and direct callers.
 */
package best.vybes.app.ui.discover;

import best.vybes.app.data.repository.VybesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<VybesRepository> repoProvider;

  public DiscoverViewModel_Factory(Provider<VybesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // The repository binding's scope decides whether successive view models share one repository.
    return newInstance(repoProvider.get());
  }

  public static DiscoverViewModel_Factory create(
      javax.inject.Provider<VybesRepository> repoProvider) {
    return new DiscoverViewModel_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static DiscoverViewModel_Factory create(Provider<VybesRepository> repoProvider) {
    return new DiscoverViewModel_Factory(repoProvider);
  }

  public static DiscoverViewModel newInstance(VybesRepository repo) {
    return new DiscoverViewModel(repo);
  }
}
