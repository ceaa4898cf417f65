/*
 * Registers InvitesViewModel in Hilt's view model maps under a lazy class key. KeyModule puts the
 * class into the key set, and BindsModule maps that same key to the injected instance typed as
 * ViewModel.
 */
package best.vybes.app.ui.invites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvitesViewModel_HiltModules {
  /**
   * The private constructor blocks instances; the class only groups the two modules.
   */
  private InvitesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvitesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant entry for the key set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvitesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InvitesViewModel vm);
  }
}
