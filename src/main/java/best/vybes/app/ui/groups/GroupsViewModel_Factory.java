/*
 * Builds GroupsViewModel instances from a single repository provider that is read again on each
 * get(). The two create overloads accept javax.inject or Dagger providers, wrapping the former
 * first. newInstance is the plain constructor call shared by get() and direct callers.
 */
package best.vybes.app.ui.groups;

import best.vybes.app.data.repository.VybesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GroupsViewModel_Factory implements Factory<GroupsViewModel> {
  private final Provider<VybesRepository> repoProvider;

  public GroupsViewModel_Factory(Provider<VybesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GroupsViewModel get() {
    // The repository binding's scope decides whether successive view models share one repository.
    return newInstance(repoProvider.get());
  }

  public static GroupsViewModel_Factory create(javax.inject.Provider<VybesRepository> repoProvider) {
    return new GroupsViewModel_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static GroupsViewModel_Factory create(Provider<VybesRepository> repoProvider) {
    return new GroupsViewModel_Factory(repoProvider);
  }

  public static GroupsViewModel newInstance(VybesRepository repo) {
    return new GroupsViewModel(repo);
  }
}
