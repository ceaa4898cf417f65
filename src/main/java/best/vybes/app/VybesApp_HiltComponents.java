/*
 * Defines the Dagger component tree Hilt builds for the app: a singleton root with
 * activity-retained and service children. The activity-retained component parents the activity and
 * view-model components, the activity component parents fragment and view components, and the
 * fragment component parents view-with-fragment components. Each child is reached through its own
 * Builder, which a small module binds to Hilt's generic builder type so Hilt's managers can create
 * it. Each ViewModel has a key module at the retained level and a binds module at the view-model
 * level, and HiltViewModelFactory needs both.
 */
package best.vybes.app;

import best.vybes.app.di.AppModule;
import best.vybes.app.ui.auth.AuthViewModel_HiltModules;
import best.vybes.app.ui.discover.DiscoverViewModel_HiltModules;
import best.vybes.app.ui.groups.GroupsViewModel_HiltModules;
import best.vybes.app.ui.invites.InvitesViewModel_HiltModules;
import best.vybes.app.ui.plans.CreatePlanViewModel_HiltModules;
import best.vybes.app.ui.plans.PlanDetailViewModel_HiltModules;
import best.vybes.app.ui.plans.PlansViewModel_HiltModules;
import best.vybes.app.ui.recaps.RecapsViewModel_HiltModules;
import best.vybes.app.ui.settings.AccountViewModel_HiltModules;
import best.vybes.app.ui.venues.VenuesViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class VybesApp_HiltComponents {
    /**
     * Never instantiated; the class only groups the nested components and modules.
     */
    private VybesApp_HiltComponents() {}

    @Component(
            modules = {
                    AppModule.class,
                    ApplicationContextModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class
            }
    )
    @Singleton
    public abstract static class SingletonC implements VybesApp_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    /**
     * One graph per ViewModel instance. Each BindsModule puts its ViewModel's provider into the
     * map HiltViewModelFactory reads, so a ViewModel whose BindsModule is left out of this list
     * has no provider there.
     */
    @Subcomponent(
            modules = {
                    AuthViewModel_HiltModules.BindsModule.class,
                    AccountViewModel_HiltModules.BindsModule.class,
                    RecapsViewModel_HiltModules.BindsModule.class,
                    DiscoverViewModel_HiltModules.BindsModule.class,
                    VenuesViewModel_HiltModules.BindsModule.class,
                    PlansViewModel_HiltModules.BindsModule.class,
                    CreatePlanViewModel_HiltModules.BindsModule.class,
                    PlanDetailViewModel_HiltModules.BindsModule.class,
                    InvitesViewModel_HiltModules.BindsModule.class,
                    GroupsViewModel_HiltModules.BindsModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class
            }
    )
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // Hilt starts a ViewModelC through this builder and hands it the SavedStateHandle;
        // ViewModelCBuilderModule exposes it as ViewModelComponentBuilder.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * One graph per activity instance; its builder modules nest the fragment and view components
     * beneath it. The default-view-model-factories module and entry points give the activity
     * Hilt's ViewModel factory.
     */
    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityModule.class,
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class
            }
    )
    public abstract static class ActivityC implements MainActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    AuthViewModel_HiltModules.KeyModule.class,
                    AccountViewModel_HiltModules.KeyModule.class,
                    RecapsViewModel_HiltModules.KeyModule.class,
                    DiscoverViewModel_HiltModules.KeyModule.class,
                    VenuesViewModel_HiltModules.KeyModule.class,
                    PlansViewModel_HiltModules.KeyModule.class,
                    CreatePlanViewModel_HiltModules.KeyModule.class,
                    PlanDetailViewModel_HiltModules.KeyModule.class,
                    InvitesViewModel_HiltModules.KeyModule.class,
                    GroupsViewModel_HiltModules.KeyModule.class,
                    HiltWrapper_SavedStateHandleModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // ActivityRetainedCBuilderModule in SingletonC binds this builder for the
        // retained-component manager.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Views attached directly to an activity; with no modules of its own it sees only inherited
     * bindings.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent,
            GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * One graph per fragment and parent of ViewWithFragmentC; its entry point supplies fragments
     * with Hilt's ViewModel factory.
     */
    @Subcomponent(
            modules = ViewWithFragmentCBuilderModule.class
    )
    public abstract static class FragmentC implements FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Views created inside a fragment, which see fragment bindings that ViewC lacks.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Sits directly under SingletonC, so services see singleton bindings only, never activity or
     * retained ones.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent,
            GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * Each module here declares one child component and binds its concrete Builder to the generic
     * type the entry points request. Dropping one leaves that entry point unsatisfied, and the
     * graph fails to compile.
     */
    @Module(
            subcomponents = ActivityRetainedC.class
    )
    interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC, which makes ActivityC its child.
     */
    @Module(
            subcomponents = ActivityC.class
    )
    interface ActivityCBuilderModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    @Module(
            subcomponents = FragmentC.class
    )
    interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    @Module(
            subcomponents = ViewC.class
    )
    interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC rather than ActivityC, so a ViewModel graph is not tied to
     * one activity instance.
     */
    @Module(
            subcomponents = ViewModelC.class
    )
    interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed in FragmentC, the parent of view-with-fragment components.
     */
    @Module(
            subcomponents = ViewWithFragmentC.class
    )
    interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed in SingletonC, the parent of service components.
     */
    @Module(
            subcomponents = ServiceC.class
    )
    interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
