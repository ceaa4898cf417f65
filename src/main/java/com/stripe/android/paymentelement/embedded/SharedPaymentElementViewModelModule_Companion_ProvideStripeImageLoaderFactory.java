/*
 * Supplies a StripeImageLoader by passing a Context from its provider to the companion object of
 * SharedPaymentElementViewModelModule. get defers to the static provideStripeImageLoader, which a
 * caller that already holds a Context can also call directly.
 */
package com.stripe.android.paymentelement.embedded;

import android.content.Context;

import com.stripe.android.uicore.image.StripeImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPaymentElementViewModelModule_Companion_ProvideStripeImageLoaderFactory implements Factory<StripeImageLoader> {
  private final Provider<Context> contextProvider;

  public SharedPaymentElementViewModelModule_Companion_ProvideStripeImageLoaderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StripeImageLoader get() {
    return provideStripeImageLoader(contextProvider.get());
  }

  public static SharedPaymentElementViewModelModule_Companion_ProvideStripeImageLoaderFactory create(
      Provider<Context> contextProvider) {
    return new SharedPaymentElementViewModelModule_Companion_ProvideStripeImageLoaderFactory(contextProvider);
  }

  public static StripeImageLoader provideStripeImageLoader(Context context) {
    // A null loader from the companion method makes checkNotNullFromProvides throw here instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(SharedPaymentElementViewModelModule.Companion.provideStripeImageLoader(context));
  }
}
