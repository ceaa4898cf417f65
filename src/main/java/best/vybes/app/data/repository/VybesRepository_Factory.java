/*
 * Builds VybesRepository instances for Dagger's object graph from three held providers for the
 * API, the token manager and Moshi. On each get() every provider is asked for its current value,
 * and the three values are passed to the repository constructor. The static create overloads
 * accept either javax.inject or Dagger providers, wrapping the former first. newInstance lets
 * callers build a repository directly from values they already have.
 */
package best.vybes.app.data.repository;

import best.vybes.app.data.api.TokenManager;
import best.vybes.app.data.api.VybesApi;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VybesRepository_Factory implements Factory<VybesRepository> {
  private final Provider<VybesApi> apiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public VybesRepository_Factory(Provider<VybesApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Moshi> moshiProvider) {
    this.apiProvider = apiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public VybesRepository get() {
    // Providers are read on every call rather than at construction, so each binding's scope
    // decides whether repositories share instances; Java evaluates the arguments in order: API,
    // token manager, then Moshi.
    return newInstance(apiProvider.get(), tokenManagerProvider.get(), moshiProvider.get());
  }

  public static VybesRepository_Factory create(javax.inject.Provider<VybesApi> apiProvider,
      javax.inject.Provider<TokenManager> tokenManagerProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new VybesRepository_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(tokenManagerProvider), Providers.asDaggerProvider(moshiProvider));
  }

  public static VybesRepository_Factory create(Provider<VybesApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Moshi> moshiProvider) {
    return new VybesRepository_Factory(apiProvider, tokenManagerProvider, moshiProvider);
  }

  public static VybesRepository newInstance(VybesApi api, TokenManager tokenManager, Moshi moshi) {
    return new VybesRepository(api, tokenManager, moshi);
  }
}
