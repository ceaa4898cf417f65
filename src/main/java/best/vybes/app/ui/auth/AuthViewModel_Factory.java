/*
 * Builds AuthViewModel instances from a repository and a token manager, each taken from its
 * provider when get() runs. The two create overloads differ only in whether javax.inject providers
 * must first be wrapped as Dagger providers. newInstance is the plain constructor call that get()
 * and direct callers share.
 */
package best.vybes.app.ui.auth;

import best.vybes.app.data.api.TokenManager;
import best.vybes.app.data.repository.VybesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<VybesRepository> repoProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public AuthViewModel_Factory(Provider<VybesRepository> repoProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.repoProvider = repoProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AuthViewModel get() {
    // Both providers are read on each call, so every view model receives whatever instances their
    // bindings' scopes yield.
    return newInstance(repoProvider.get(), tokenManagerProvider.get());
  }

  public static AuthViewModel_Factory create(javax.inject.Provider<VybesRepository> repoProvider,
      javax.inject.Provider<TokenManager> tokenManagerProvider) {
    return new AuthViewModel_Factory(Providers.asDaggerProvider(repoProvider), Providers.asDaggerProvider(tokenManagerProvider));
  }

  public static AuthViewModel_Factory create(Provider<VybesRepository> repoProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new AuthViewModel_Factory(repoProvider, tokenManagerProvider);
  }

  public static AuthViewModel newInstance(VybesRepository repo, TokenManager tokenManager) {
    return new AuthViewModel(repo, tokenManager);
  }
}
