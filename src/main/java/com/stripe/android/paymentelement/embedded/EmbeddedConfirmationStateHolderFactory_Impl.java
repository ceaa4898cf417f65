/*
 * Implements EmbeddedConfirmationStateHolderFactory by handing the caller's coroutine scope to
 * EmbeddedConfirmationStateHolder_Factory, which adds the saved state handle and selection holder.
 * Each static method wraps a new implementation in an InstanceFactory, so the returned provider
 * always yields that single object.
 */
package com.stripe.android.paymentelement.embedded;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EmbeddedConfirmationStateHolderFactory_Impl implements EmbeddedConfirmationStateHolderFactory {
  private final EmbeddedConfirmationStateHolder_Factory delegateFactory;

  EmbeddedConfirmationStateHolderFactory_Impl(
      EmbeddedConfirmationStateHolder_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EmbeddedConfirmationStateHolder create(CoroutineScope coroutineScope) {
    // Each call yields a new state holder bound to the scope it was given.
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<EmbeddedConfirmationStateHolderFactory> create(
      EmbeddedConfirmationStateHolder_Factory delegateFactory) {
    return InstanceFactory.create(new EmbeddedConfirmationStateHolderFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<EmbeddedConfirmationStateHolderFactory> createFactoryProvider(
      EmbeddedConfirmationStateHolder_Factory delegateFactory) {
    return InstanceFactory.create(new EmbeddedConfirmationStateHolderFactory_Impl(delegateFactory));
  }
}
