/*
 * Creates InvitesViewModel instances on demand: get() asks the stored repository provider for a
 * VybesRepository and hands it to newInstance, which constructs a new view model each call. Either
 * create overload yields the same kind of factory.
 */
package best.vybes.app.ui.invites;

import best.vybes.app.data.repository.VybesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InvitesViewModel_Factory implements Factory<InvitesViewModel> {
  private final Provider<VybesRepository> repoProvider;

  public InvitesViewModel_Factory(Provider<VybesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public InvitesViewModel get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Wraps a javax.inject provider so it can be stored as a Dagger provider.
   */
  public static InvitesViewModel_Factory create(javax.inject.Provider<VybesRepository> repoProvider) {
    return new InvitesViewModel_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static InvitesViewModel_Factory create(Provider<VybesRepository> repoProvider) {
    return new InvitesViewModel_Factory(repoProvider);
  }

  public static InvitesViewModel newInstance(VybesRepository repo) {
    return new InvitesViewModel(repo);
  }
}
