/*
 * Builds the object graph behind the embedded payment element's shared view model, using Dagger's
 * provider types. A builder collects a SavedStateHandle, an Android Context and an optional status
 * bar colour, then constructs the component. The constructor's three initialize steps turn those
 * inputs and the module instances into a chain of providers, and most of them create nothing until
 * get() is called. Providers wrapped in DoubleCheck hand out one instance for the life of the
 * component; the rest build a fresh object on every request. Link subcomponents are built on
 * demand from inside the graph and read the parent's provider fields directly, so the parent must
 * finish initializing before any of them is built.
 */
package com.stripe.android.paymentelement.embedded;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.cards.DefaultCardAccountRangeRepositoryFactory;
import com.stripe.android.cards.DefaultCardAccountRangeRepositoryFactory_Factory;
import com.stripe.android.core.Logger;
import com.stripe.android.core.injection.CoreCommonModule;
import com.stripe.android.core.injection.CoreCommonModule_ProvideLocaleFactory;
import com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory;
import com.stripe.android.core.networking.AnalyticsRequestFactory;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor_Factory;
import com.stripe.android.core.utils.RealUserFacingLogger;
import com.stripe.android.core.utils.RealUserFacingLogger_Factory;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher_Factory;
import com.stripe.android.googlepaylauncher.GooglePayRepository;
import com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule;
import com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule_ProvideGooglePayRepositoryFactoryFactory;
import com.stripe.android.googlepaylauncher.injection.GooglePayPaymentMethodLauncherFactory;
import com.stripe.android.googlepaylauncher.injection.GooglePayPaymentMethodLauncherFactory_Impl;
import com.stripe.android.link.LinkActivityContract;
import com.stripe.android.link.LinkActivityContract_Factory;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.link.LinkPaymentLauncher;
import com.stripe.android.link.LinkPaymentLauncher_Factory;
import com.stripe.android.link.NativeLinkActivityContract_Factory;
import com.stripe.android.link.RealLinkConfigurationCoordinator;
import com.stripe.android.link.RealLinkConfigurationCoordinator_Factory;
import com.stripe.android.link.WebLinkActivityContract;
import com.stripe.android.link.WebLinkActivityContract_Factory;
import com.stripe.android.link.account.DefaultLinkAccountManager;
import com.stripe.android.link.account.DefaultLinkAccountManager_Factory;
import com.stripe.android.link.account.LinkAccountManager;
import com.stripe.android.link.account.LinkStore;
import com.stripe.android.link.account.LinkStore_Factory;
import com.stripe.android.link.analytics.DefaultLinkAnalyticsHelper;
import com.stripe.android.link.analytics.DefaultLinkAnalyticsHelper_Factory;
import com.stripe.android.link.analytics.DefaultLinkEventsReporter;
import com.stripe.android.link.analytics.DefaultLinkEventsReporter_Factory;
import com.stripe.android.link.analytics.LinkAnalyticsHelper;
import com.stripe.android.link.analytics.LinkEventsReporter;
import com.stripe.android.link.gate.DefaultLinkGate_Factory_Factory;
import com.stripe.android.link.injection.LinkAnalyticsComponent;
import com.stripe.android.link.injection.LinkComponent;
import com.stripe.android.link.injection.LinkInlineSignupAssistedViewModelFactory;
import com.stripe.android.link.injection.LinkInlineSignupAssistedViewModelFactory_Impl;
import com.stripe.android.link.injection.LinkModule_Companion_ProvideConsumersApiServiceFactory;
import com.stripe.android.link.repositories.LinkApiRepository;
import com.stripe.android.link.repositories.LinkApiRepository_Factory;
import com.stripe.android.link.repositories.LinkRepository;
import com.stripe.android.link.ui.inline.InlineSignupViewModel_Factory;
import com.stripe.android.lpmfoundations.luxe.LpmRepository_Factory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory_Factory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.networking.StripeApiRepository_Factory;
import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition;
import com.stripe.android.paymentelement.confirmation.ConfirmationRegistry;
import com.stripe.android.paymentelement.confirmation.DefaultConfirmationHandler;
import com.stripe.android.paymentelement.confirmation.DefaultConfirmationHandler_Factory_Factory;
import com.stripe.android.paymentelement.confirmation.bacs.BacsConfirmationModule;
import com.stripe.android.paymentelement.confirmation.bacs.BacsConfirmationModule_ProvidesBacsConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.bacs.BacsConfirmationModule_ProvidesBacsMandateConfirmationLauncherFactoryFactory;
import com.stripe.android.paymentelement.confirmation.cvc.CvcRecollectionConfirmationModule;
import com.stripe.android.paymentelement.confirmation.cvc.CvcRecollectionConfirmationModule_ProvideCvcRecollectionHandlerFactory;
import com.stripe.android.paymentelement.confirmation.cvc.CvcRecollectionConfirmationModule_ProvideCvcRecollectionLauncherFactoryFactory;
import com.stripe.android.paymentelement.confirmation.cvc.CvcRecollectionConfirmationModule_ProvidesCvcConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.epms.ExternalPaymentMethodConfirmationModule;
import com.stripe.android.paymentelement.confirmation.epms.ExternalPaymentMethodConfirmationModule_ProvidesExternalPaymentMethodConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.gpay.GooglePayConfirmationModule;
import com.stripe.android.paymentelement.confirmation.gpay.GooglePayConfirmationModule_ProvidesGooglePayConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.injection.ConfirmationHandlerModule_Companion_ProvidesConfirmationRegistryFactory;
import com.stripe.android.paymentelement.confirmation.intent.DefaultIntentConfirmationInterceptor;
import com.stripe.android.paymentelement.confirmation.intent.DefaultIntentConfirmationInterceptor_Factory;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule_Companion_ProvidesIntentConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.link.LinkConfirmationModule_ProvidesLinkConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.linkinline.LinkInlineSignupConfirmationModule_ProvidesLinkConfirmationDefinitionFactory;
import com.stripe.android.payments.core.analytics.RealErrorReporter;
import com.stripe.android.payments.core.analytics.RealErrorReporter_Factory;
import com.stripe.android.payments.paymentlauncher.StripePaymentLauncherAssistedFactory;
import com.stripe.android.payments.paymentlauncher.StripePaymentLauncherAssistedFactory_Impl;
import com.stripe.android.payments.paymentlauncher.StripePaymentLauncher_Factory;
import com.stripe.android.paymentsheet.CustomerStateHolder;
import com.stripe.android.paymentsheet.LinkHandler;
import com.stripe.android.paymentsheet.LinkHandler_Factory;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PrefsRepository;
import com.stripe.android.paymentsheet.analytics.DefaultEventReporter;
import com.stripe.android.paymentsheet.analytics.DefaultEventReporter_Factory;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.cvcrecollection.CvcRecollectionHandler;
import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.paymentsheet.model.PaymentSelection_IconLoader_Factory;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationLauncherFactory;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionLauncherFactory;
import com.stripe.android.paymentsheet.repositories.CustomerApiRepository;
import com.stripe.android.paymentsheet.repositories.CustomerApiRepository_Factory;
import com.stripe.android.paymentsheet.repositories.RealElementsSessionRepository;
import com.stripe.android.paymentsheet.repositories.RealElementsSessionRepository_Factory;
import com.stripe.android.paymentsheet.state.DefaultLinkAccountStatusProvider;
import com.stripe.android.paymentsheet.state.DefaultLinkAccountStatusProvider_Factory;
import com.stripe.android.paymentsheet.state.DefaultPaymentElementLoader;
import com.stripe.android.paymentsheet.state.DefaultPaymentElementLoader_Factory;
import com.stripe.android.repository.ConsumersApiService;
import com.stripe.android.ui.core.elements.ExternalPaymentMethodsRepository;
import com.stripe.android.ui.core.elements.ExternalPaymentMethodsRepository_Factory;
import com.stripe.android.uicore.image.StripeImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds only the static entry point; the private constructor keeps it from being instantiated.
 */
public final class DaggerSharedPaymentElementViewModelComponent {
  private DaggerSharedPaymentElementViewModelComponent() {
  }

  /**
   * Each call returns a new Builder, and each built component is a separate graph with its own
   * single instances, so two components never share a view model, logger or selection holder.
   */
  public static SharedPaymentElementViewModelComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the runtime inputs that no module can provide. They must be set before build(), and
   * only the status bar colour may be left out.
   */
  private static final class Builder implements SharedPaymentElementViewModelComponent.Builder {
    private SavedStateHandle savedStateHandle;

    private Context context;

    /**
     * Boxed so it can stay null; nothing checks it, and it reaches the graph through a nullable
     * instance factory.
     */
    private Integer statusBarColor;

    @Override
    public Builder savedStateHandle(SavedStateHandle savedStateHandle) {
      // checkNotNull throws right here on null, so a bad argument fails at the setter call rather
      // than later inside the graph.
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder statusBarColor(Integer statusBarColor) {
      // Null is accepted on purpose; this is the one optional input, and it is passed on
      // unchanged.
      this.statusBarColor = statusBarColor;
      return this;
    }

    @Override
    public SharedPaymentElementViewModelComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing type when its
      // setter was never called. The colour is not checked, so leaving it out just means null.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Every module instance is created fresh here, and callers cannot supply their own. The same
      // objects are passed to all three initialize steps.
      return new SharedPaymentElementViewModelComponentImpl(new GooglePayLauncherModule(), new CvcRecollectionConfirmationModule(), new BacsConfirmationModule(), new ExternalPaymentMethodConfirmationModule(), new GooglePayConfirmationModule(), new CoreCommonModule(), savedStateHandle, context, statusBarColor);
    }
  }

  /**
   * Holds every provider as a field so that the Link subcomponents can reach the parent's bindings
   * directly.
   */
  private static final class SharedPaymentElementViewModelComponentImpl implements SharedPaymentElementViewModelComponent {
    /**
     * Self-reference handed to the subcomponent builders, which use it to read this component's
     * provider fields.
     */
    private final SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImpl = this;

    private Provider<SavedStateHandle> savedStateHandleProvider;

    private Provider<EmbeddedSelectionHolder> embeddedSelectionHolderProvider;

    /**
     * Kept as the concrete factory type because only the assisted factory on the next field
     * consumes it; nothing injects it directly.
     */
    private EmbeddedConfirmationStateHolder_Factory embeddedConfirmationStateHolderProvider;

    private Provider<EmbeddedConfirmationStateHolderFactory> embeddedConfirmationStateHolderFactoryProvider;

    private Provider<CvcRecollectionLauncherFactory> provideCvcRecollectionLauncherFactoryProvider;

    private Provider<CvcRecollectionHandler> provideCvcRecollectionHandlerProvider;

    private Provider<ConfirmationDefinition<?, ?, ?, ?>> providesCvcConfirmationDefinitionProvider;

    /**
     * Wraps the Context from the builder. Configuration, analytics, Google Pay, Link storage and
     * image loading all derive from it.
     */
    private Provider<Context> contextProvider;

    private Provider<Function0<String>> providePublishableKeyProvider;

    private Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;

    private Provider<Logger> provideLoggerProvider;

    private Provider<DefaultAnalyticsRequestExecutor> defaultAnalyticsRequestExecutorProvider;

    private Provider<StripeApiRepository> stripeApiRepositoryProvider;

    private Provider<AnalyticsRequestFactory> provideAnalyticsRequestFactoryProvider;

    private Provider<RealErrorReporter> realErrorReporterProvider;

    /**
     * Wrapped in DoubleCheck, so the flag is computed once per component and then reused.
     */
    private Provider<Boolean> provideAllowsManualConfirmationProvider;

    private Provider<PaymentConfiguration> providePaymentConfigurationProvider;

    private Provider<Function0<String>> provideStripeAccountIdProvider;

    private Provider<DefaultIntentConfirmationInterceptor> defaultIntentConfirmationInterceptorProvider;

    private StripePaymentLauncher_Factory stripePaymentLauncherProvider;

    private Provider<StripePaymentLauncherAssistedFactory> stripePaymentLauncherAssistedFactoryProvider;

    /**
     * May hold null when no colour was given to the builder.
     */
    private Provider<Integer> statusBarColorProvider;

    private Provider<ConfirmationDefinition<?, ?, ?, ?>> providesIntentConfirmationDefinitionProvider;

    private Provider<BacsMandateConfirmationLauncherFactory> providesBacsMandateConfirmationLauncherFactoryProvider;

    private Provider<ConfirmationDefinition<?, ?, ?, ?>> providesBacsConfirmationDefinitionProvider;

    private Provider<ConfirmationDefinition<?, ?, ?, ?>> providesExternalPaymentMethodConfirmationDefinitionProvider;

    private Provider<Function1<GooglePayEnvironment, GooglePayRepository>> provideGooglePayRepositoryFactoryProvider;

    private GooglePayPaymentMethodLauncher_Factory googlePayPaymentMethodLauncherProvider;

    private Provider<GooglePayPaymentMethodLauncherFactory> googlePayPaymentMethodLauncherFactoryProvider;

    private Provider<RealUserFacingLogger> realUserFacingLoggerProvider;

    private Provider<ConfirmationDefinition<?, ?, ?, ?>> providesGooglePayConfirmationDefinitionProvider;

    private Provider<LinkStore> linkStoreProvider;

    private Provider<LinkAnalyticsComponent.Builder> linkAnalyticsComponentBuilderProvider;

    private Provider<WebLinkActivityContract> webLinkActivityContractProvider;

    private Provider<LinkActivityContract> linkActivityContractProvider;

    private Provider<LinkPaymentLauncher> linkPaymentLauncherProvider;

    private Provider<ConfirmationDefinition<?, ?, ?, ?>> providesLinkConfirmationDefinitionProvider;

    private Provider<LinkComponent.Builder> linkComponentBuilderProvider;

    private Provider<RealLinkConfigurationCoordinator> realLinkConfigurationCoordinatorProvider;

    /**
     * Second Link definition, taken from the inline signup module, which is different from the one
     * above. Both go into the confirmation definition set.
     */
    private Provider<ConfirmationDefinition<?, ?, ?, ?>> providesLinkConfirmationDefinitionProvider2;

    /**
     * The set of all seven confirmation definitions that the registry is built from.
     */
    private Provider<Set<ConfirmationDefinition<?, ?, ?, ?>>> setOfConfirmationDefinitionOfAndAndAndProvider;

    private Provider<ConfirmationRegistry> providesConfirmationRegistryProvider;

    private Provider<DefaultConfirmationHandler.Factory> factoryProvider;

    private Provider<Function1<PaymentSheet.CustomerConfiguration, PrefsRepository>> providePrefsRepositoryFactoryProvider;

    private Provider<RealElementsSessionRepository> realElementsSessionRepositoryProvider;

    private Provider<CustomerApiRepository> customerApiRepositoryProvider;

    private Provider<DefaultEventReporter> defaultEventReporterProvider;

    /**
     * Interface binding over the default reporter, scoped so that the loader and the content
     * helpers log through one reporter.
     */
    private Provider<EventReporter> bindsEventReporterProvider;

    private Provider<DefaultLinkAccountStatusProvider> defaultLinkAccountStatusProvider;

    private Provider<ExternalPaymentMethodsRepository> externalPaymentMethodsRepositoryProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<StripeImageLoader> provideStripeImageLoaderProvider;

    private Provider<PaymentSelection.IconLoader> iconLoaderProvider;

    private Provider<PaymentOptionDisplayDataFactory> paymentOptionDisplayDataFactoryProvider;

    private Provider<CustomerStateHolder> provideCustomerStateHolderProvider;

    private DefaultEmbeddedSheetLauncher_Factory defaultEmbeddedSheetLauncherProvider;

    private Provider<DefaultEmbeddedSheetLauncherFactory> defaultEmbeddedSheetLauncherFactoryProvider;

    private Provider<LinkHandler> linkHandlerProvider;

    private Provider<DefaultEmbeddedWalletsHelper> defaultEmbeddedWalletsHelperProvider;

    private Provider<DefaultCardAccountRangeRepositoryFactory> defaultCardAccountRangeRepositoryFactoryProvider;

    private Provider<EmbeddedFormHelperFactory> embeddedFormHelperFactoryProvider;

    private DefaultEmbeddedContentHelper_Factory defaultEmbeddedContentHelperProvider;

    private Provider<DefaultEmbeddedContentHelperFactory> defaultEmbeddedContentHelperFactoryProvider;

    /**
     * Scoped, so getViewModel returns the same instance every time for this component.
     */
    private Provider<SharedPaymentElementViewModel> sharedPaymentElementViewModelProvider;

    private Provider<DefaultPaymentElementLoader> defaultPaymentElementLoaderProvider;

    private Provider<DefaultEmbeddedConfigurationHandler> defaultEmbeddedConfigurationHandlerProvider;

    /**
     * Scoped locale provider. In the code shown, only the Link subcomponent reads it.
     */
    private Provider<Locale> provideLocaleProvider;

    private SharedPaymentElementViewModelComponentImpl(GooglePayLauncherModule googlePayLauncherModuleParam,
        CvcRecollectionConfirmationModule cvcRecollectionConfirmationModuleParam,
        BacsConfirmationModule bacsConfirmationModuleParam,
        ExternalPaymentMethodConfirmationModule externalPaymentMethodConfirmationModuleParam,
        GooglePayConfirmationModule googlePayConfirmationModuleParam,
        CoreCommonModule coreCommonModuleParam, SavedStateHandle savedStateHandleParam,
        Context contextParam, Integer statusBarColorParam) {

      // The order matters. Each step passes provider fields into factories, and later steps read
      // fields set by earlier ones, such as the error reporter and the logger in initialize2, and
      // the loader's inputs in initialize3. Swapping the steps would hand null providers to
      // factories, and that would fail on the first get().
      initialize(googlePayLauncherModuleParam, cvcRecollectionConfirmationModuleParam, bacsConfirmationModuleParam, externalPaymentMethodConfirmationModuleParam, googlePayConfirmationModuleParam, coreCommonModuleParam, savedStateHandleParam, contextParam, statusBarColorParam);
      initialize2(googlePayLauncherModuleParam, cvcRecollectionConfirmationModuleParam, bacsConfirmationModuleParam, externalPaymentMethodConfirmationModuleParam, googlePayConfirmationModuleParam, coreCommonModuleParam, savedStateHandleParam, contextParam, statusBarColorParam);
      initialize3(googlePayLauncherModuleParam, cvcRecollectionConfirmationModuleParam, bacsConfirmationModuleParam, externalPaymentMethodConfirmationModuleParam, googlePayConfirmationModuleParam, coreCommonModuleParam, savedStateHandleParam, contextParam, statusBarColorParam);
    }

    private void initialize(final GooglePayLauncherModule googlePayLauncherModuleParam,
        final CvcRecollectionConfirmationModule cvcRecollectionConfirmationModuleParam,
        final BacsConfirmationModule bacsConfirmationModuleParam,
        final ExternalPaymentMethodConfirmationModule externalPaymentMethodConfirmationModuleParam,
        final GooglePayConfirmationModule googlePayConfirmationModuleParam,
        final CoreCommonModule coreCommonModuleParam, final SavedStateHandle savedStateHandleParam,
        final Context contextParam, final Integer statusBarColorParam) {
      // InstanceFactory wraps the handle, and every get returns that same handle. The selection
      // holder, the confirmation state holder factory, the confirmation handler, the configuration
      // handler, the customer state holder and the content helper all share it.
      this.savedStateHandleProvider = InstanceFactory.create(savedStateHandleParam);
      // Scoped so that the confirmation state holder, the customer state holder, the sheet
      // launcher, the form helper factory, the content helper and the view model all see one
      // shared selection.
      this.embeddedSelectionHolderProvider = DoubleCheck.provider(EmbeddedSelectionHolder_Factory.create(savedStateHandleProvider));
      this.embeddedConfirmationStateHolderProvider = EmbeddedConfirmationStateHolder_Factory.create(savedStateHandleProvider, embeddedSelectionHolderProvider);
      // Turns the plain factory into an assisted factory: the graph supplies the handle and the
      // selection holder, and callers pass their own arguments at creation time.
      this.embeddedConfirmationStateHolderFactoryProvider = EmbeddedConfirmationStateHolderFactory_Impl.createFactoryProvider(embeddedConfirmationStateHolderProvider);
      this.provideCvcRecollectionLauncherFactoryProvider = CvcRecollectionConfirmationModule_ProvideCvcRecollectionLauncherFactoryFactory.create(cvcRecollectionConfirmationModuleParam);
      this.provideCvcRecollectionHandlerProvider = CvcRecollectionConfirmationModule_ProvideCvcRecollectionHandlerFactory.create(cvcRecollectionConfirmationModuleParam);
      // The CVC definition is built from the module plus two unscoped providers, so each get
      // yields a new definition with its own launcher factory and handler.
      this.providesCvcConfirmationDefinitionProvider = CvcRecollectionConfirmationModule_ProvidesCvcConfirmationDefinitionFactory.create(cvcRecollectionConfirmationModuleParam, provideCvcRecollectionLauncherFactoryProvider, provideCvcRecollectionHandlerProvider);
      this.contextProvider = InstanceFactory.create(contextParam);
      // Unscoped, so the payment configuration is derived from the context again on each request.
      // The publishable key and account id providers below read it lazily through the function
      // they return.
      this.providePaymentConfigurationProvider = EmbeddedCommonModule_Companion_ProvidePaymentConfigurationFactory.create(contextProvider);
      this.providePublishableKeyProvider = EmbeddedCommonModule_Companion_ProvidePublishableKeyFactory.create(providePaymentConfigurationProvider);
      this.paymentAnalyticsRequestFactoryProvider = PaymentAnalyticsRequestFactory_Factory.create(contextProvider, providePublishableKeyProvider, EmbeddedCommonModule_Companion_ProvideProductUsageTokensFactory.create());
      // The logger is a single instance per component. The enabled-logging factory is passed in
      // rather than a fixed value.
      this.provideLoggerProvider = DoubleCheck.provider(CoreCommonModule_ProvideLoggerFactory.create(coreCommonModuleParam, EmbeddedCommonModule_Companion_ProvideEnabledLoggingFactory.create()));
      this.defaultAnalyticsRequestExecutorProvider = DefaultAnalyticsRequestExecutor_Factory.create(provideLoggerProvider, EmbeddedCommonModule_Companion_IoContextFactory.create());
      // StripeApiRepository is unscoped. The interceptor, the web Link contract, the sessions and
      // customer repositories and the Link API repository each get a new repository per request,
      // all sharing the same key, logger and analytics providers. The raw casts only widen generic
      // provider types to what the factory parameters expect.
      this.stripeApiRepositoryProvider = StripeApiRepository_Factory.create(contextProvider, providePublishableKeyProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), EmbeddedCommonModule_Companion_ProvideProductUsageTokensFactory.create(), paymentAnalyticsRequestFactoryProvider, (javax.inject.Provider) defaultAnalyticsRequestExecutorProvider, provideLoggerProvider);
      this.provideAnalyticsRequestFactoryProvider = EmbeddedCommonModule_Companion_ProvideAnalyticsRequestFactoryFactory.create(contextProvider, providePaymentConfigurationProvider);
      // The error reporter is built from the analytics executor and the request factory. Being
      // unscoped, each consumer gets its own reporter.
      this.realErrorReporterProvider = RealErrorReporter_Factory.create((javax.inject.Provider) defaultAnalyticsRequestExecutorProvider, provideAnalyticsRequestFactoryProvider);
      this.provideAllowsManualConfirmationProvider = DoubleCheck.provider(EmbeddedCommonModule_Companion_ProvideAllowsManualConfirmationFactory.create());
      this.provideStripeAccountIdProvider = EmbeddedCommonModule_Companion_ProvideStripeAccountIdFactory.create(providePaymentConfigurationProvider);
      // The intent confirmation interceptor combines the API repository, the error reporter, the
      // manual-confirmation flag and the key and account id functions.
      this.defaultIntentConfirmationInterceptorProvider = DefaultIntentConfirmationInterceptor_Factory.create((javax.inject.Provider) stripeApiRepositoryProvider, (javax.inject.Provider) realErrorReporterProvider, provideAllowsManualConfirmationProvider, providePublishableKeyProvider, provideStripeAccountIdProvider);
      this.stripePaymentLauncherProvider = StripePaymentLauncher_Factory.create(EmbeddedCommonModule_Companion_ProvideEnabledLoggingFactory.create(), EmbeddedCommonModule_Companion_ProvideProductUsageTokensFactory.create());
      this.stripePaymentLauncherAssistedFactoryProvider = StripePaymentLauncherAssistedFactory_Impl.createFactoryProvider(stripePaymentLauncherProvider);
      // createNullable lets a missing colour pass through as null. InstanceFactory.create would
      // reject null through its not-null check.
      this.statusBarColorProvider = InstanceFactory.createNullable(statusBarColorParam);
      // The intent definition is the only confirmation path here that receives the status bar
      // colour, along with the payment launcher's assisted factory.
      this.providesIntentConfirmationDefinitionProvider = IntentConfirmationModule_Companion_ProvidesIntentConfirmationDefinitionFactory.create((javax.inject.Provider) defaultIntentConfirmationInterceptorProvider, stripePaymentLauncherAssistedFactoryProvider, statusBarColorProvider, providePaymentConfigurationProvider);
      this.providesBacsMandateConfirmationLauncherFactoryProvider = BacsConfirmationModule_ProvidesBacsMandateConfirmationLauncherFactoryFactory.create(bacsConfirmationModuleParam);
      // The Bacs definition depends only on its module and on the mandate launcher factory made
      // from the same module.
      this.providesBacsConfirmationDefinitionProvider = BacsConfirmationModule_ProvidesBacsConfirmationDefinitionFactory.create(bacsConfirmationModuleParam, providesBacsMandateConfirmationLauncherFactoryProvider);
    }

    private void initialize2(final GooglePayLauncherModule googlePayLauncherModuleParam,
        final CvcRecollectionConfirmationModule cvcRecollectionConfirmationModuleParam,
        final BacsConfirmationModule bacsConfirmationModuleParam,
        final ExternalPaymentMethodConfirmationModule externalPaymentMethodConfirmationModuleParam,
        final GooglePayConfirmationModule googlePayConfirmationModuleParam,
        final CoreCommonModule coreCommonModuleParam, final SavedStateHandle savedStateHandleParam,
        final Context contextParam, final Integer statusBarColorParam) {
      // Starts the second step. Everything it reads, such as the context, the logger, the error
      // reporter and the API repository, was assigned in initialize.
      this.providesExternalPaymentMethodConfirmationDefinitionProvider = ExternalPaymentMethodConfirmationModule_ProvidesExternalPaymentMethodConfirmationDefinitionFactory.create(externalPaymentMethodConfirmationModuleParam, (javax.inject.Provider) realErrorReporterProvider);
      // Produces a function from a Google Pay environment to a repository. The Google Pay launcher
      // below and the payment element loader share this one function provider.
      this.provideGooglePayRepositoryFactoryProvider = GooglePayLauncherModule_ProvideGooglePayRepositoryFactoryFactory.create(googlePayLauncherModuleParam, contextProvider, provideLoggerProvider, (javax.inject.Provider) realErrorReporterProvider);
      this.googlePayPaymentMethodLauncherProvider = GooglePayPaymentMethodLauncher_Factory.create(contextProvider, provideGooglePayRepositoryFactoryProvider, paymentAnalyticsRequestFactoryProvider, (javax.inject.Provider) defaultAnalyticsRequestExecutorProvider);
      // Assisted factory for the Google Pay launcher; callers provide their own arguments while
      // the graph fills in the context, the repository function and the analytics providers.
      this.googlePayPaymentMethodLauncherFactoryProvider = GooglePayPaymentMethodLauncherFactory_Impl.createFactoryProvider(googlePayPaymentMethodLauncherProvider);
      this.realUserFacingLoggerProvider = RealUserFacingLogger_Factory.create(contextProvider);
      this.providesGooglePayConfirmationDefinitionProvider = GooglePayConfirmationModule_ProvidesGooglePayConfirmationDefinitionFactory.create(googlePayConfirmationModuleParam, googlePayPaymentMethodLauncherFactoryProvider, (javax.inject.Provider) realUserFacingLoggerProvider);
      // Scoped, so the Link definitions, the Link launcher and the payment element loader all
      // share one store.
      this.linkStoreProvider = DoubleCheck.provider(LinkStore_Factory.create(contextProvider));
      // Each get returns a new builder tied to this component. Each analytics component built from
      // it has its own scoped reporter and helper, so those are not shared between builds.
      this.linkAnalyticsComponentBuilderProvider = new Provider<LinkAnalyticsComponent.Builder>() {
        @Override
        public LinkAnalyticsComponent.Builder get() {
          return new LinkAnalyticsComponentBuilder(sharedPaymentElementViewModelComponentImpl);
        }
      };
      this.webLinkActivityContractProvider = WebLinkActivityContract_Factory.create((javax.inject.Provider) stripeApiRepositoryProvider, (javax.inject.Provider) realErrorReporterProvider);
      // Combines the native contract, the web contract and a gate factory into the single Link
      // activity contract used by the launcher.
      this.linkActivityContractProvider = LinkActivityContract_Factory.create(NativeLinkActivityContract_Factory.create(), webLinkActivityContractProvider, (javax.inject.Provider) DefaultLinkGate_Factory_Factory.create());
      // One Link payment launcher per component, holding the analytics builder provider, the
      // activity contract and the shared store.
      this.linkPaymentLauncherProvider = DoubleCheck.provider(LinkPaymentLauncher_Factory.create(linkAnalyticsComponentBuilderProvider, linkActivityContractProvider, linkStoreProvider));
      this.providesLinkConfirmationDefinitionProvider = LinkConfirmationModule_ProvidesLinkConfirmationDefinitionFactory.create(linkStoreProvider, linkPaymentLauncherProvider);
      // Same pattern as the analytics builder: a fresh builder per request. The Link configuration
      // must be set on that builder before build().
      this.linkComponentBuilderProvider = new Provider<LinkComponent.Builder>() {
        @Override
        public LinkComponent.Builder get() {
          return new LinkComponentBuilder(sharedPaymentElementViewModelComponentImpl);
        }
      };
      // One coordinator per component, holding the Link component builder provider. The inline
      // signup definition, the Link account status provider, the LinkHandler and the form helper
      // factory all share it.
      this.realLinkConfigurationCoordinatorProvider = DoubleCheck.provider(RealLinkConfigurationCoordinator_Factory.create(linkComponentBuilderProvider));
      this.providesLinkConfirmationDefinitionProvider2 = LinkInlineSignupConfirmationModule_ProvidesLinkConfirmationDefinitionFactory.create(linkStoreProvider, (javax.inject.Provider) realLinkConfigurationCoordinatorProvider, linkAnalyticsComponentBuilderProvider);
      // builder(7, 0) sizes the set for seven single-element providers and no collection
      // providers. The set is assembled on each get by asking every definition provider, and since
      // those are unscoped, fresh definitions are produced each time. Adding a definition means
      // adding a provider here and changing the size hint.
      this.setOfConfirmationDefinitionOfAndAndAndProvider = SetFactory.<ConfirmationDefinition<?, ?, ?, ?>>builder(7, 0).addProvider(providesCvcConfirmationDefinitionProvider).addProvider(providesIntentConfirmationDefinitionProvider).addProvider(providesBacsConfirmationDefinitionProvider).addProvider(providesExternalPaymentMethodConfirmationDefinitionProvider).addProvider(providesGooglePayConfirmationDefinitionProvider).addProvider(providesLinkConfirmationDefinitionProvider).addProvider(providesLinkConfirmationDefinitionProvider2).build();
      // The registry wraps the definition set. Because the set provider is unscoped, each registry
      // is built from newly created definitions.
      this.providesConfirmationRegistryProvider = ConfirmationHandlerModule_Companion_ProvidesConfirmationRegistryFactory.create(setOfConfirmationDefinitionOfAndAndAndProvider);
      // Factory for confirmation handlers. It also receives the saved state handle and the error
      // reporter along with the registry.
      this.factoryProvider = DefaultConfirmationHandler_Factory_Factory.create(providesConfirmationRegistryProvider, savedStateHandleProvider, (javax.inject.Provider) realErrorReporterProvider);
      // Yields a function from a customer configuration to a prefs repository, backed by the
      // context and the IO context.
      this.providePrefsRepositoryFactoryProvider = SharedPaymentElementViewModelModule_Companion_ProvidePrefsRepositoryFactoryFactory.create(contextProvider, EmbeddedCommonModule_Companion_IoContextFactory.create());
      this.realElementsSessionRepositoryProvider = RealElementsSessionRepository_Factory.create((javax.inject.Provider) stripeApiRepositoryProvider, providePaymentConfigurationProvider, EmbeddedCommonModule_Companion_IoContextFactory.create());
      // The customer repository is scoped, so the loader and the content helper share one
      // instance.
      this.customerApiRepositoryProvider = DoubleCheck.provider(CustomerApiRepository_Factory.create((javax.inject.Provider) stripeApiRepositoryProvider, providePaymentConfigurationProvider, provideLoggerProvider, (javax.inject.Provider) realErrorReporterProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), EmbeddedCommonModule_Companion_ProvideProductUsageTokensFactory.create()));
      this.defaultEventReporterProvider = DefaultEventReporter_Factory.create(EmbeddedCommonModule_Companion_ProvideEventReporterModeFactory.create(), (javax.inject.Provider) defaultAnalyticsRequestExecutorProvider, paymentAnalyticsRequestFactoryProvider, EmbeddedCommonModule_Companion_ProvideDurationProviderFactory.create(), EmbeddedCommonModule_Companion_IoContextFactory.create());
      // Binds the EventReporter interface to the default reporter with a single instance. The raw
      // cast is only there to fit DoubleCheck's generic signature.
      this.bindsEventReporterProvider = DoubleCheck.provider((Provider) defaultEventReporterProvider);
      // Reports Link account status through the shared configuration coordinator.
      this.defaultLinkAccountStatusProvider = DefaultLinkAccountStatusProvider_Factory.create((javax.inject.Provider) realLinkConfigurationCoordinatorProvider);
      this.externalPaymentMethodsRepositoryProvider = ExternalPaymentMethodsRepository_Factory.create((javax.inject.Provider) realErrorReporterProvider);
    }

    private void initialize3(final GooglePayLauncherModule googlePayLauncherModuleParam,
        final CvcRecollectionConfirmationModule cvcRecollectionConfirmationModuleParam,
        final BacsConfirmationModule bacsConfirmationModuleParam,
        final ExternalPaymentMethodConfirmationModule externalPaymentMethodConfirmationModuleParam,
        final GooglePayConfirmationModule googlePayConfirmationModuleParam,
        final CoreCommonModule coreCommonModuleParam, final SavedStateHandle savedStateHandleParam,
        final Context contextParam, final Integer statusBarColorParam) {
      // The loader is scoped and pulls together the prefs function, Google Pay, sessions,
      // customer, payment method, logging, reporting, Link and CVC providers. It runs last because
      // it needs fields from both earlier steps.
      this.defaultPaymentElementLoaderProvider = DoubleCheck.provider(DefaultPaymentElementLoader_Factory.create(providePrefsRepositoryFactoryProvider, provideGooglePayRepositoryFactoryProvider, (javax.inject.Provider) realElementsSessionRepositoryProvider, (javax.inject.Provider) customerApiRepositoryProvider, LpmRepository_Factory.create(), provideLoggerProvider, bindsEventReporterProvider, (javax.inject.Provider) realErrorReporterProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), (javax.inject.Provider) defaultLinkAccountStatusProvider, linkStoreProvider, externalPaymentMethodsRepositoryProvider, (javax.inject.Provider) realUserFacingLoggerProvider, provideCvcRecollectionHandlerProvider));
      // Unscoped, but its loader is the shared single instance, and it reads the same saved state
      // handle.
      this.defaultEmbeddedConfigurationHandlerProvider = DefaultEmbeddedConfigurationHandler_Factory.create((javax.inject.Provider) defaultPaymentElementLoaderProvider, savedStateHandleProvider);
      this.provideResourcesProvider = SharedPaymentElementViewModelModule_Companion_ProvideResourcesFactory.create(contextProvider);
      // The image loader is scoped, so every icon loader made by the unscoped provider below
      // reuses one image loader.
      this.provideStripeImageLoaderProvider = DoubleCheck.provider(SharedPaymentElementViewModelModule_Companion_ProvideStripeImageLoaderFactory.create(contextProvider));
      this.iconLoaderProvider = PaymentSelection_IconLoader_Factory.create(provideResourcesProvider, provideStripeImageLoaderProvider);
      this.paymentOptionDisplayDataFactoryProvider = PaymentOptionDisplayDataFactory_Factory.create(iconLoaderProvider, contextProvider);
      // One customer state holder per component, built on the same saved state and selection
      // holder. The sheet launcher, the content helper and the view model share it.
      this.provideCustomerStateHolderProvider = DoubleCheck.provider(EmbeddedCommonModule_Companion_ProvideCustomerStateHolderFactory.create(savedStateHandleProvider, embeddedSelectionHolderProvider));
      this.defaultEmbeddedSheetLauncherProvider = DefaultEmbeddedSheetLauncher_Factory.create(embeddedSelectionHolderProvider, provideCustomerStateHolderProvider);
      // Assisted factory for the sheet launcher: the selection and customer holders come from the
      // graph, and callers supply the rest.
      this.defaultEmbeddedSheetLauncherFactoryProvider = DefaultEmbeddedSheetLauncherFactory_Impl.createFactoryProvider(defaultEmbeddedSheetLauncherProvider);
      // One LinkHandler per component, backed by the shared configuration coordinator; the wallets
      // helper reads it.
      this.linkHandlerProvider = DoubleCheck.provider(LinkHandler_Factory.create((javax.inject.Provider) realLinkConfigurationCoordinatorProvider));
      this.defaultEmbeddedWalletsHelperProvider = DefaultEmbeddedWalletsHelper_Factory.create(linkHandlerProvider);
      this.defaultCardAccountRangeRepositoryFactoryProvider = DefaultCardAccountRangeRepositoryFactory_Factory.create(contextProvider, (javax.inject.Provider) defaultAnalyticsRequestExecutorProvider);
      // Combines the Link coordinator, the shared selection holder and the card account range
      // repository factory into one form helper factory.
      this.embeddedFormHelperFactoryProvider = EmbeddedFormHelperFactory_Factory.create((javax.inject.Provider) realLinkConfigurationCoordinatorProvider, embeddedSelectionHolderProvider, (javax.inject.Provider) defaultCardAccountRangeRepositoryFactoryProvider);
      // The content helper takes the shared reporter, customer repository, selection holder,
      // customer state holder and wallets helper, plus the form helper factory, so the content it
      // builds stays in line with the view model's state.
      this.defaultEmbeddedContentHelperProvider = DefaultEmbeddedContentHelper_Factory.create(savedStateHandleProvider, bindsEventReporterProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), (javax.inject.Provider) customerApiRepositoryProvider, embeddedSelectionHolderProvider, (javax.inject.Provider) defaultEmbeddedWalletsHelperProvider, provideCustomerStateHolderProvider, embeddedFormHelperFactoryProvider);
      // Assisted factory for the content helper, handed to the view model so that it can create
      // helpers with its own arguments.
      this.defaultEmbeddedContentHelperFactoryProvider = DefaultEmbeddedContentHelperFactory_Impl.createFactoryProvider(defaultEmbeddedContentHelperProvider);
      // The view model is scoped to this component. It receives the confirmation state and handler
      // factories, the configuration handler, the display data factory, the selection holder and
      // chooser, the customer holder, and the sheet launcher and content helper factories.
      this.sharedPaymentElementViewModelProvider = DoubleCheck.provider(SharedPaymentElementViewModel_Factory.create(embeddedConfirmationStateHolderFactoryProvider, (javax.inject.Provider) factoryProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), (javax.inject.Provider) defaultEmbeddedConfigurationHandlerProvider, paymentOptionDisplayDataFactoryProvider, embeddedSelectionHolderProvider, (javax.inject.Provider) DefaultEmbeddedSelectionChooser_Factory.create(), provideCustomerStateHolderProvider, (javax.inject.Provider) defaultEmbeddedSheetLauncherFactoryProvider, (javax.inject.Provider) defaultEmbeddedContentHelperFactoryProvider));
      // Assigned last, yet only the Link subcomponent reads it, and that subcomponent is built
      // from a builder after construction has finished, so the field is always set by then.
      this.provideLocaleProvider = DoubleCheck.provider(CoreCommonModule_ProvideLocaleFactory.create(coreCommonModuleParam));
    }

    @Override
    public SharedPaymentElementViewModel getViewModel() {
      // The first call builds the view model's whole dependency tree; later calls return that same
      // instance.
      return sharedPaymentElementViewModelProvider.get();
    }

    /**
     * Keeps only the parent reference. It has no inputs to set before build().
     */
    private static final class LinkAnalyticsComponentBuilder implements LinkAnalyticsComponent.Builder {
      private final SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImpl;

      private LinkAnalyticsComponentBuilder(
          SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImplParam) {
        this.sharedPaymentElementViewModelComponentImpl = sharedPaymentElementViewModelComponentImplParam;
      }

      @Override
      public LinkAnalyticsComponent build() {
        // Each call builds a new analytics component with its own single instances, all reading
        // the parent's shared providers.
        return new LinkAnalyticsComponentImpl(sharedPaymentElementViewModelComponentImpl);
      }
    }

    /**
     * Needs the parent reference and a LinkConfiguration before build() will succeed.
     */
    private static final class LinkComponentBuilder implements LinkComponent.Builder {
      private final SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImpl;

      private LinkConfiguration configuration;

      private LinkComponentBuilder(
          SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImplParam) {
        this.sharedPaymentElementViewModelComponentImpl = sharedPaymentElementViewModelComponentImplParam;
      }

      @Override
      public LinkComponentBuilder configuration(LinkConfiguration configuration) {
        // Rejects null at once with checkNotNull.
        this.configuration = Preconditions.checkNotNull(configuration);
        return this;
      }

      @Override
      public LinkComponent build() {
        // Throws an IllegalStateException if configuration was never called on this builder.
        Preconditions.checkBuilderRequirement(configuration, LinkConfiguration.class);
        // The new component is tied to this configuration for its whole life; a different
        // configuration needs a new builder.
        return new LinkComponentImpl(sharedPaymentElementViewModelComponentImpl, configuration);
      }
    }

    /**
     * Supplies the Link analytics helper, scoped to this component instance and built from the
     * parent's executor, request factory, error reporter and logger.
     */
    private static final class LinkAnalyticsComponentImpl implements LinkAnalyticsComponent {
      private final SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImpl;

      private final LinkAnalyticsComponentImpl linkAnalyticsComponentImpl = this;

      private Provider<DefaultLinkEventsReporter> defaultLinkEventsReporterProvider;

      private Provider<LinkEventsReporter> bindLinkEventsReporterProvider;

      private Provider<DefaultLinkAnalyticsHelper> defaultLinkAnalyticsHelperProvider;

      private Provider<LinkAnalyticsHelper> bindLinkAnalyticsHelperProvider;

      private LinkAnalyticsComponentImpl(
          SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImplParam) {
        this.sharedPaymentElementViewModelComponentImpl = sharedPaymentElementViewModelComponentImplParam;
        initialize();
      }

      private void initialize() {
        // Builds an events reporter from the parent's shared analytics and logging providers, plus
        // a duration provider and the IO context.
        this.defaultLinkEventsReporterProvider = DefaultLinkEventsReporter_Factory.create((javax.inject.Provider) sharedPaymentElementViewModelComponentImpl.defaultAnalyticsRequestExecutorProvider, sharedPaymentElementViewModelComponentImpl.paymentAnalyticsRequestFactoryProvider, (javax.inject.Provider) sharedPaymentElementViewModelComponentImpl.realErrorReporterProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), sharedPaymentElementViewModelComponentImpl.provideLoggerProvider, EmbeddedCommonModule_Companion_ProvideDurationProviderFactory.create());
        // Scoped within this analytics component only. Another analytics component, or a Link
        // component, holds a separate reporter.
        this.bindLinkEventsReporterProvider = DoubleCheck.provider((Provider) defaultLinkEventsReporterProvider);
        this.defaultLinkAnalyticsHelperProvider = DefaultLinkAnalyticsHelper_Factory.create(bindLinkEventsReporterProvider);
        // The helper wraps the scoped reporter and is itself a single instance, so repeated
        // getLinkAnalyticsHelper calls return one helper.
        this.bindLinkAnalyticsHelperProvider = DoubleCheck.provider((Provider) defaultLinkAnalyticsHelperProvider);
      }

      @Override
      public LinkAnalyticsHelper getLinkAnalyticsHelper() {
        // Returns the same helper on every call for this component.
        return bindLinkAnalyticsHelperProvider.get();
      }
    }

    /**
     * Link subgraph for one LinkConfiguration. It reads the parent's key, account id, API
     * repository, locale, logger and error reporter fields, all of which are set once the parent
     * constructor finishes.
     */
    private static final class LinkComponentImpl extends LinkComponent {
      private final SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImpl;

      private final LinkComponentImpl linkComponentImpl = this;

      /**
       * Kept as a plain field so that the configuration getter returns exactly the instance passed
       * to the builder.
       */
      private final LinkConfiguration configuration;

      private Provider<LinkConfiguration> configurationProvider;

      private Provider<ConsumersApiService> provideConsumersApiServiceProvider;

      private Provider<LinkApiRepository> linkApiRepositoryProvider;

      private Provider<LinkRepository> bindLinkRepositoryProvider;

      private Provider<DefaultLinkEventsReporter> defaultLinkEventsReporterProvider;

      private Provider<LinkEventsReporter> bindLinkEventsReporterProvider;

      private Provider<DefaultLinkAccountManager> defaultLinkAccountManagerProvider;

      private Provider<LinkAccountManager> bindLinkAccountManagerProvider;

      private InlineSignupViewModel_Factory inlineSignupViewModelProvider;

      private Provider<LinkInlineSignupAssistedViewModelFactory> linkInlineSignupAssistedViewModelFactoryProvider;

      private LinkComponentImpl(
          SharedPaymentElementViewModelComponentImpl sharedPaymentElementViewModelComponentImplParam,
          LinkConfiguration configurationParam) {
        this.sharedPaymentElementViewModelComponentImpl = sharedPaymentElementViewModelComponentImplParam;
        this.configuration = configurationParam;
        // The configuration is passed in directly, and the provider built from it wraps the same
        // object.
        initialize(configurationParam);
      }

      private void initialize(final LinkConfiguration configurationParam) {
        this.configurationProvider = InstanceFactory.create(configurationParam);
        // One consumers API service per Link component, using the parent's logger and the IO
        // context.
        this.provideConsumersApiServiceProvider = DoubleCheck.provider(LinkModule_Companion_ProvideConsumersApiServiceFactory.create(sharedPaymentElementViewModelComponentImpl.provideLoggerProvider, EmbeddedCommonModule_Companion_IoContextFactory.create()));
        // Reads the parent's locale provider, which is the last field the parent assigns; this is
        // safe only because Link components are built after the parent's construction ends.
        this.linkApiRepositoryProvider = LinkApiRepository_Factory.create(sharedPaymentElementViewModelComponentImpl.providePublishableKeyProvider, sharedPaymentElementViewModelComponentImpl.provideStripeAccountIdProvider, (javax.inject.Provider) sharedPaymentElementViewModelComponentImpl.stripeApiRepositoryProvider, provideConsumersApiServiceProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), sharedPaymentElementViewModelComponentImpl.provideLocaleProvider, (javax.inject.Provider) sharedPaymentElementViewModelComponentImpl.realErrorReporterProvider);
        // Scoped LinkRepository binding, so the account manager always talks to one repository
        // instance within this component.
        this.bindLinkRepositoryProvider = DoubleCheck.provider((Provider) linkApiRepositoryProvider);
        // A reporter separate from any analytics component's reporter, even though it is built
        // from the same parent providers.
        this.defaultLinkEventsReporterProvider = DefaultLinkEventsReporter_Factory.create((javax.inject.Provider) sharedPaymentElementViewModelComponentImpl.defaultAnalyticsRequestExecutorProvider, sharedPaymentElementViewModelComponentImpl.paymentAnalyticsRequestFactoryProvider, (javax.inject.Provider) sharedPaymentElementViewModelComponentImpl.realErrorReporterProvider, EmbeddedCommonModule_Companion_IoContextFactory.create(), sharedPaymentElementViewModelComponentImpl.provideLoggerProvider, EmbeddedCommonModule_Companion_ProvideDurationProviderFactory.create());
        this.bindLinkEventsReporterProvider = DoubleCheck.provider((Provider) defaultLinkEventsReporterProvider);
        // The account manager uses this component's configuration, repository and reporter
        // together with the parent's error reporter.
        this.defaultLinkAccountManagerProvider = DefaultLinkAccountManager_Factory.create(configurationProvider, bindLinkRepositoryProvider, bindLinkEventsReporterProvider, (javax.inject.Provider) sharedPaymentElementViewModelComponentImpl.realErrorReporterProvider);
        // Scoped, so the account manager getter and the inline signup view models share one
        // manager.
        this.bindLinkAccountManagerProvider = DoubleCheck.provider((Provider) defaultLinkAccountManagerProvider);
        // Unscoped view model factory. Through the assisted factory below, each creation builds a
        // new view model over the shared account manager and reporter.
        this.inlineSignupViewModelProvider = InlineSignupViewModel_Factory.create(configurationProvider, bindLinkAccountManagerProvider, bindLinkEventsReporterProvider, sharedPaymentElementViewModelComponentImpl.provideLoggerProvider);
        this.linkInlineSignupAssistedViewModelFactoryProvider = LinkInlineSignupAssistedViewModelFactory_Impl.createFactoryProvider(inlineSignupViewModelProvider);
      }

      @Override
      public LinkAccountManager getLinkAccountManager$paymentsheet_release() {
        // Returns the single account manager for this Link component.
        return bindLinkAccountManagerProvider.get();
      }

      @Override
      public LinkConfiguration getConfiguration$paymentsheet_release() {
        // Returns the configuration given to the builder, not a copy built from the provider.
        return configuration;
      }

      @Override
      public LinkInlineSignupAssistedViewModelFactory getInlineSignupViewModelFactory$paymentsheet_release(
          ) {
        // Each call asks the provider for the assisted factory, and the view models created from
        // it share this component's single account manager and reporter.
        return linkInlineSignupAssistedViewModelFactoryProvider.get();
      }
    }
  }
}
