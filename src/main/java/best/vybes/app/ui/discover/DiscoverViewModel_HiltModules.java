/*
 * Registers DiscoverViewModel with Hilt under a lazy key made from its class. KeyModule adds a
 * constant true to the key set, marking that an entry exists. BindsModule maps the injected view
 * model, typed as ViewModel, under the same key so it can be found there.
 */
package best.vybes.app.ui.discover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link DiscoverViewModel} in the view model map.
 */
public final class DiscoverViewModel_HiltModules {
  private DiscoverViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiscoverViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscoverViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiscoverViewModel vm);
  }
}
