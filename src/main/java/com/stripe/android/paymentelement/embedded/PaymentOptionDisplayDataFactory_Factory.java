/*
 * Builds a PaymentOptionDisplayDataFactory from an icon loader and an Android Context, both
 * supplied by providers. Each get resolves the two providers and constructs a new instance.
 * newInstance does the same construction with values passed in directly.
 */
package com.stripe.android.paymentelement.embedded;

import android.content.Context;

import com.stripe.android.paymentsheet.model.PaymentSelection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentOptionDisplayDataFactory_Factory implements Factory<PaymentOptionDisplayDataFactory> {
  private final Provider<PaymentSelection.IconLoader> iconLoaderProvider;

  private final Provider<Context> contextProvider;

  public PaymentOptionDisplayDataFactory_Factory(
      Provider<PaymentSelection.IconLoader> iconLoaderProvider, Provider<Context> contextProvider) {
    this.iconLoaderProvider = iconLoaderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentOptionDisplayDataFactory get() {
    // The icon loader is resolved before the context, and no instance is kept between calls.
    return newInstance(iconLoaderProvider.get(), contextProvider.get());
  }

  public static PaymentOptionDisplayDataFactory_Factory create(
      Provider<PaymentSelection.IconLoader> iconLoaderProvider,
      Provider<Context> contextProvider) {
    return new PaymentOptionDisplayDataFactory_Factory(iconLoaderProvider, contextProvider);
  }

  public static PaymentOptionDisplayDataFactory newInstance(PaymentSelection.IconLoader iconLoader,
      Context context) {
    return new PaymentOptionDisplayDataFactory(iconLoader, context);
  }
}
