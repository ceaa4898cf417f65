/*
 * Builds a DefaultEmbeddedWalletsHelper around a LinkHandler taken from its provider, making a new
 * helper on each get. newInstance accepts the handler directly for a caller that already has one.
 */
package com.stripe.android.paymentelement.embedded;

import com.stripe.android.paymentsheet.LinkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEmbeddedWalletsHelper_Factory implements Factory<DefaultEmbeddedWalletsHelper> {
  private final Provider<LinkHandler> linkHandlerProvider;

  public DefaultEmbeddedWalletsHelper_Factory(Provider<LinkHandler> linkHandlerProvider) {
    this.linkHandlerProvider = linkHandlerProvider;
  }

  @Override
  public DefaultEmbeddedWalletsHelper get() {
    // The handler is resolved again on every call.
    return newInstance(linkHandlerProvider.get());
  }

  public static DefaultEmbeddedWalletsHelper_Factory create(
      Provider<LinkHandler> linkHandlerProvider) {
    return new DefaultEmbeddedWalletsHelper_Factory(linkHandlerProvider);
  }

  public static DefaultEmbeddedWalletsHelper newInstance(LinkHandler linkHandler) {
    return new DefaultEmbeddedWalletsHelper(linkHandler);
  }
}
