/*
 * Implements DefaultEmbeddedSheetLauncherFactory by passing the caller's activity result caller
 * and lifecycle owner straight to DefaultEmbeddedSheetLauncher_Factory, which adds the
 * dependencies taken from providers. Each static method wraps a new implementation in an
 * InstanceFactory, so the returned provider always yields that one object; the two methods differ
 * only in the Provider type they return.
 */
package com.stripe.android.paymentelement.embedded;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DefaultEmbeddedSheetLauncherFactory_Impl implements DefaultEmbeddedSheetLauncherFactory {
  private final DefaultEmbeddedSheetLauncher_Factory delegateFactory;

  DefaultEmbeddedSheetLauncherFactory_Impl(DefaultEmbeddedSheetLauncher_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultEmbeddedSheetLauncher create(ActivityResultCaller activityResultCaller,
      LifecycleOwner lifecycleOwner) {
    // Arguments keep the same order as the delegate's get: the result caller first, then the
    // lifecycle owner.
    return delegateFactory.get(activityResultCaller, lifecycleOwner);
  }

  public static Provider<DefaultEmbeddedSheetLauncherFactory> create(
      DefaultEmbeddedSheetLauncher_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultEmbeddedSheetLauncherFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DefaultEmbeddedSheetLauncherFactory> createFactoryProvider(
      DefaultEmbeddedSheetLauncher_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultEmbeddedSheetLauncherFactory_Impl(delegateFactory));
  }
}
