/*
 * Supplies the VybesApi binding by taking a Retrofit instance from its provider and passing it to
 * AppModule's provideApi. It has the same pair of static create methods as the other factories,
 * one for each provider type.
 */
package best.vybes.app.di;

import best.vybes.app.data.api.VybesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class AppModule_ProvideApiFactory implements Factory<VybesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VybesApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static AppModule_ProvideApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static AppModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiFactory(retrofitProvider);
  }

  public static VybesApi provideApi(Retrofit retrofit) {
    // If the module method returns null, this call throws instead of letting a null binding enter
    // the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApi(retrofit));
  }
}
