package best.vybes.app.ui.recaps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link RecapsViewModel} in the view model map.
 */
public final class RecapsViewModel_HiltModules {
  /**
   * Only the nested modules are used, so the outer class is never instantiated.
   */
  private RecapsViewModel_HiltModules() {
  }

  /**
   * Adds a key-only entry for RecapsViewModel. The boolean value carries no data.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecapsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers RecapsViewModel as a ViewModel under the same class key as KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RecapsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecapsViewModel vm);
  }
}
