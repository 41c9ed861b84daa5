/*
 * Fills the insufficientHandler field of a PhoneLoginActivity. The instance form keeps a Provider
 * of InsufficientCreditsHandler and, each time injectMembers runs, fetches one handler and passes
 * it to the static setter. That setter can also be called on its own with a handler already in
 * hand.
 */
package com.telsarel.ai.app.auth.ui;

import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhoneLoginActivity_MembersInjector implements MembersInjector<PhoneLoginActivity> {
  private final Provider<InsufficientCreditsHandler> insufficientHandlerProvider;

  public PhoneLoginActivity_MembersInjector(
      Provider<InsufficientCreditsHandler> insufficientHandlerProvider) {
    this.insufficientHandlerProvider = insufficientHandlerProvider;
  }

  public static MembersInjector<PhoneLoginActivity> create(
      Provider<InsufficientCreditsHandler> insufficientHandlerProvider) {
    return new PhoneLoginActivity_MembersInjector(insufficientHandlerProvider);
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    // The provider is asked again on every injection. Two activities get the same handler only if
    // the provider's binding returns one.
    injectInsufficientHandler(instance, insufficientHandlerProvider.get());
  }

  public static void injectInsufficientHandler(PhoneLoginActivity instance,
      InsufficientCreditsHandler insufficientHandler) {
    // The assignment works only because insufficientHandler is visible within the package. Nothing
    // is checked, so null is stored unchanged.
    instance.insufficientHandler = insufficientHandler;
  }
}
