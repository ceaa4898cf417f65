/*
 * Builds a DefaultEmbeddedConfigurationHandler from a payment element loader and a saved state
 * handle drawn from providers. get resolves both providers on every call and constructs a new
 * handler each time. newInstance accepts the two dependencies directly, and create wires the two
 * providers into a new factory.
 */
package com.stripe.android.paymentelement.embedded;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.paymentsheet.state.PaymentElementLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEmbeddedConfigurationHandler_Factory implements Factory<DefaultEmbeddedConfigurationHandler> {
  private final Provider<PaymentElementLoader> paymentElementLoaderProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DefaultEmbeddedConfigurationHandler_Factory(
      Provider<PaymentElementLoader> paymentElementLoaderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.paymentElementLoaderProvider = paymentElementLoaderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DefaultEmbeddedConfigurationHandler get() {
    // A new handler is made on each call; nothing is cached here, so any sharing of one handler
    // must come from whatever wraps this factory.
    return newInstance(paymentElementLoaderProvider.get(), savedStateHandleProvider.get());
  }

  public static DefaultEmbeddedConfigurationHandler_Factory create(
      Provider<PaymentElementLoader> paymentElementLoaderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DefaultEmbeddedConfigurationHandler_Factory(paymentElementLoaderProvider, savedStateHandleProvider);
  }

  public static DefaultEmbeddedConfigurationHandler newInstance(
      PaymentElementLoader paymentElementLoader, SavedStateHandle savedStateHandle) {
    return new DefaultEmbeddedConfigurationHandler(paymentElementLoader, savedStateHandle);
  }
}
