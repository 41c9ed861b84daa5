/*
 * Fills the authRepository, updateChecker and tokenStore fields of an existing MineFragment.
 * injectMembers pulls one value from each provider and writes it through the matching static
 * setter, which assigns the field directly. Those fields therefore cannot be private, and they
 * hold values only after this has run on the fragment.
 */
package com.telsarel.ai.app.feature.mine;

import com.telsarel.ai.app.auth.AuthRepository;
import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.feature.update.UpdateChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UpdateChecker> updateCheckerProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public MineFragment_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateChecker> updateCheckerProvider, Provider<TokenStore> tokenStoreProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateChecker> updateCheckerProvider, Provider<TokenStore> tokenStoreProvider) {
    return new MineFragment_MembersInjector(authRepositoryProvider, updateCheckerProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Fields are set in this order: auth repository, update checker, token store. Each provider is
    // queried once per call, and a null from a provider is written as is.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectUpdateChecker(instance, updateCheckerProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  /**
   * These public static setters let a caller assign one field with a value already in hand,
   * bypassing the providers.
   */
  public static void injectAuthRepository(MineFragment instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectUpdateChecker(MineFragment instance, UpdateChecker updateChecker) {
    instance.updateChecker = updateChecker;
  }

  public static void injectTokenStore(MineFragment instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }
}
