/*
 * Builds BindPhoneViewModel instances for Dagger. Each get() call resolves the single
 * AuthRepository provider and passes the result to newInstance.
 */
package com.telsarel.ai.app.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhoneViewModel_Factory implements Factory<BindPhoneViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Only the provider is stored, so the repository is resolved lazily on each get().
   */
  public BindPhoneViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public BindPhoneViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static BindPhoneViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new BindPhoneViewModel_Factory(authRepositoryProvider);
  }

  /**
   * The one place that calls the constructor, so callers that already hold an AuthRepository can
   * skip the provider.
   */
  public static BindPhoneViewModel newInstance(AuthRepository authRepository) {
    return new BindPhoneViewModel(authRepository);
  }
}
