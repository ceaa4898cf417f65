/*
 * Implements DefaultEmbeddedContentHelperFactory by forwarding each create call, together with its
 * coroutine scope, to a DefaultEmbeddedContentHelper_Factory that supplies the remaining
 * dependencies. Each static method wraps a new implementation in an InstanceFactory, so the
 * returned provider always yields that one object.
 */
package com.stripe.android.paymentelement.embedded;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultEmbeddedContentHelperFactory_Impl implements DefaultEmbeddedContentHelperFactory {
  private final DefaultEmbeddedContentHelper_Factory delegateFactory;

  DefaultEmbeddedContentHelperFactory_Impl(DefaultEmbeddedContentHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultEmbeddedContentHelper create(CoroutineScope coroutineScope) {
    // The scope comes from the caller at creation time rather than from the graph, which is why
    // this goes through the delegate's get rather than a plain Factory.
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<DefaultEmbeddedContentHelperFactory> create(
      DefaultEmbeddedContentHelper_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultEmbeddedContentHelperFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DefaultEmbeddedContentHelperFactory> createFactoryProvider(
      DefaultEmbeddedContentHelper_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultEmbeddedContentHelperFactory_Impl(delegateFactory));
  }
}
