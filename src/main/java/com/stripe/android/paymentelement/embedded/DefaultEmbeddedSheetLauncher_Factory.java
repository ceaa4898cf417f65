/*
 * Creates DefaultEmbeddedSheetLauncher instances by combining two call-time arguments, an activity
 * result caller and a lifecycle owner, with a selection holder and a customer state holder pulled
 * from providers. The class does not implement Factory because get needs arguments;
 * DefaultEmbeddedSheetLauncherFactory_Impl calls get for its callers.
 */
package com.stripe.android.paymentelement.embedded;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;

import com.stripe.android.paymentsheet.CustomerStateHolder;

import javax.inject.Provider;

public final class DefaultEmbeddedSheetLauncher_Factory {
  private final Provider<EmbeddedSelectionHolder> selectionHolderProvider;

  private final Provider<CustomerStateHolder> customerStateHolderProvider;

  public DefaultEmbeddedSheetLauncher_Factory(
      Provider<EmbeddedSelectionHolder> selectionHolderProvider,
      Provider<CustomerStateHolder> customerStateHolderProvider) {
    this.selectionHolderProvider = selectionHolderProvider;
    this.customerStateHolderProvider = customerStateHolderProvider;
  }

  public DefaultEmbeddedSheetLauncher get(ActivityResultCaller activityResultCaller,
      LifecycleOwner lifecycleOwner) {
    // Both holders are fetched from their providers on every call, so whether two launchers share
    // a holder depends on how those providers are scoped.
    return newInstance(activityResultCaller, lifecycleOwner, selectionHolderProvider.get(), customerStateHolderProvider.get());
  }

  public static DefaultEmbeddedSheetLauncher_Factory create(
      Provider<EmbeddedSelectionHolder> selectionHolderProvider,
      Provider<CustomerStateHolder> customerStateHolderProvider) {
    return new DefaultEmbeddedSheetLauncher_Factory(selectionHolderProvider, customerStateHolderProvider);
  }

  public static DefaultEmbeddedSheetLauncher newInstance(ActivityResultCaller activityResultCaller,
      LifecycleOwner lifecycleOwner, EmbeddedSelectionHolder selectionHolder,
      CustomerStateHolder customerStateHolder) {
    // The constructor expects caller, owner, selection holder and customer state holder in this
    // order, matching newInstance's parameters.
    return new DefaultEmbeddedSheetLauncher(activityResultCaller, lifecycleOwner, selectionHolder, customerStateHolder);
  }
}
