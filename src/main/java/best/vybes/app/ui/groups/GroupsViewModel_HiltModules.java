/*
 * Registers GroupsViewModel with Hilt under a lazy key made from its class. KeyModule adds a
 * constant true to the key set, marking that an entry exists. BindsModule maps the injected view
 * model, typed as ViewModel, under the same key for lookup.
 */
package best.vybes.app.ui.groups;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link GroupsViewModel} in the view model map.
 */
public final class GroupsViewModel_HiltModules {
  private GroupsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GroupsViewModel.class)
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
    @LazyClassKey(GroupsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GroupsViewModel vm);
  }
}
