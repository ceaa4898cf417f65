/*
 * Creates EmbeddedConfirmationStateHolder instances from a saved state handle and a selection
 * holder drawn from providers, plus a coroutine scope given at call time. Because get needs that
 * scope, the class is not itself a Factory, and EmbeddedConfirmationStateHolderFactory_Impl calls
 * it for its callers.
 */
package com.stripe.android.paymentelement.embedded;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EmbeddedConfirmationStateHolder_Factory {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EmbeddedSelectionHolder> selectionHolderProvider;

  public EmbeddedConfirmationStateHolder_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EmbeddedSelectionHolder> selectionHolderProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.selectionHolderProvider = selectionHolderProvider;
  }

  public EmbeddedConfirmationStateHolder get(CoroutineScope coroutineScope) {
    // The handle and holder are resolved on each call, while the scope comes from the caller;
    // newInstance takes the scope last, after the two provided values.
    return newInstance(savedStateHandleProvider.get(), selectionHolderProvider.get(), coroutineScope);
  }

  public static EmbeddedConfirmationStateHolder_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EmbeddedSelectionHolder> selectionHolderProvider) {
    return new EmbeddedConfirmationStateHolder_Factory(savedStateHandleProvider, selectionHolderProvider);
  }

  public static EmbeddedConfirmationStateHolder newInstance(SavedStateHandle savedStateHandle,
      EmbeddedSelectionHolder selectionHolder, CoroutineScope coroutineScope) {
    return new EmbeddedConfirmationStateHolder(savedStateHandle, selectionHolder, coroutineScope);
  }
}
