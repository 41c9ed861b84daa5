/*
 * Fills the authRepository field of a ChangePasswordActivity. An instance holds a Provider and, on
 * each injectMembers call, fetches one AuthRepository and passes it to the static setter. The
 * static setter can also be called directly with a ready repository, skipping the provider.
 */
package com.telsarel.ai.app.auth.ui;

import com.telsarel.ai.app.auth.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ChangePasswordActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ChangePasswordActivity_MembersInjector(authRepositoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Each call runs the provider's get(). Whether that returns a shared repository or a new one
    // depends on how the provider is bound.
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectAuthRepository(ChangePasswordActivity instance,
      AuthRepository authRepository) {
    // This is a plain field write from the same package, so authRepository cannot be private in
    // ChangePasswordActivity. A null argument is stored as is.
    instance.authRepository = authRepository;
  }
}
