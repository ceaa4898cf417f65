/*
 * Registers PlansViewModel with Hilt's view model maps using a lazy class key. KeyModule adds the
 * class to the key set; BindsModule binds that key to the injected instance as a ViewModel.
 */
package best.vybes.app.ui.plans;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlansViewModel_HiltModules {
  /**
   * The private constructor blocks instances; this is only a container.
   */
  private PlansViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlansViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant entry for this key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlansViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlansViewModel vm);
  }
}
