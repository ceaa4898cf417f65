/*
 * Supplies the Google Pay confirmation definition by taking a launcher factory and a user-facing
 * logger from their providers and passing both to the module instance held since construction.
 * Each get resolves both providers again and calls the module again, so nothing is cached here.
 * The static providesGooglePayConfirmationDefinition does the same work for a caller that already
 * holds the module and both dependencies.
 */
package com.stripe.android.paymentelement.confirmation.gpay;

import com.stripe.android.core.utils.UserFacingLogger;
import com.stripe.android.googlepaylauncher.injection.GooglePayPaymentMethodLauncherFactory;
import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GooglePayConfirmationModule_ProvidesGooglePayConfirmationDefinitionFactory implements Factory<ConfirmationDefinition<?, ?, ?, ?>> {
  /**
   * The module is kept because its provides method is an instance method; the static path takes
   * the module as an explicit first argument instead.
   */
  private final GooglePayConfirmationModule module;

  private final Provider<GooglePayPaymentMethodLauncherFactory> googlePayPaymentMethodLauncherFactoryProvider;

  private final Provider<UserFacingLogger> userFacingLoggerProvider;

  public GooglePayConfirmationModule_ProvidesGooglePayConfirmationDefinitionFactory(
      GooglePayConfirmationModule module,
      Provider<GooglePayPaymentMethodLauncherFactory> googlePayPaymentMethodLauncherFactoryProvider,
      Provider<UserFacingLogger> userFacingLoggerProvider) {
    this.module = module;
    this.googlePayPaymentMethodLauncherFactoryProvider = googlePayPaymentMethodLauncherFactoryProvider;
    this.userFacingLoggerProvider = userFacingLoggerProvider;
  }

  @Override
  public ConfirmationDefinition<?, ?, ?, ?> get() {
    // Java evaluates arguments left to right, so the launcher factory provider is resolved before
    // the logger provider on every call.
    return providesGooglePayConfirmationDefinition(module, googlePayPaymentMethodLauncherFactoryProvider.get(), userFacingLoggerProvider.get());
  }

  public static GooglePayConfirmationModule_ProvidesGooglePayConfirmationDefinitionFactory create(
      GooglePayConfirmationModule module,
      Provider<GooglePayPaymentMethodLauncherFactory> googlePayPaymentMethodLauncherFactoryProvider,
      Provider<UserFacingLogger> userFacingLoggerProvider) {
    return new GooglePayConfirmationModule_ProvidesGooglePayConfirmationDefinitionFactory(module, googlePayPaymentMethodLauncherFactoryProvider, userFacingLoggerProvider);
  }

  public static ConfirmationDefinition<?, ?, ?, ?> providesGooglePayConfirmationDefinition(
      GooglePayConfirmationModule instance,
      GooglePayPaymentMethodLauncherFactory googlePayPaymentMethodLauncherFactory,
      UserFacingLogger userFacingLogger) {
    // checkNotNullFromProvides throws if the module returns null, so callers of this factory never
    // receive a null definition.
    return Preconditions.checkNotNullFromProvides(instance.providesGooglePayConfirmationDefinition(googlePayPaymentMethodLauncherFactory, userFacingLogger));
  }
}
