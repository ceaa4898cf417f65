/*
 * Supplies the Link confirmation definition by resolving a link store and a payment launcher from
 * their providers and handing them to the singleton LinkConfirmationModule.INSTANCE. No module is
 * stored or passed in, because the provides call goes through that singleton. Each get resolves
 * both providers again and makes a new call to the module.
 */
package com.stripe.android.paymentelement.confirmation.link;

import com.stripe.android.link.LinkPaymentLauncher;
import com.stripe.android.link.account.LinkStore;
import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkConfirmationModule_ProvidesLinkConfirmationDefinitionFactory implements Factory<ConfirmationDefinition<?, ?, ?, ?>> {
  private final Provider<LinkStore> linkStoreProvider;

  private final Provider<LinkPaymentLauncher> linkPaymentLauncherProvider;

  public LinkConfirmationModule_ProvidesLinkConfirmationDefinitionFactory(
      Provider<LinkStore> linkStoreProvider,
      Provider<LinkPaymentLauncher> linkPaymentLauncherProvider) {
    this.linkStoreProvider = linkStoreProvider;
    this.linkPaymentLauncherProvider = linkPaymentLauncherProvider;
  }

  @Override
  public ConfirmationDefinition<?, ?, ?, ?> get() {
    // The store is resolved before the launcher, and both are fetched again on every call.
    return providesLinkConfirmationDefinition(linkStoreProvider.get(), linkPaymentLauncherProvider.get());
  }

  public static LinkConfirmationModule_ProvidesLinkConfirmationDefinitionFactory create(
      Provider<LinkStore> linkStoreProvider,
      Provider<LinkPaymentLauncher> linkPaymentLauncherProvider) {
    return new LinkConfirmationModule_ProvidesLinkConfirmationDefinitionFactory(linkStoreProvider, linkPaymentLauncherProvider);
  }

  public static ConfirmationDefinition<?, ?, ?, ?> providesLinkConfirmationDefinition(
      LinkStore linkStore, LinkPaymentLauncher linkPaymentLauncher) {
    // A null result from the module is rejected with an exception by checkNotNullFromProvides
    // rather than passed on.
    return Preconditions.checkNotNullFromProvides(LinkConfirmationModule.INSTANCE.providesLinkConfirmationDefinition(linkStore, linkPaymentLauncher));
  }
}
