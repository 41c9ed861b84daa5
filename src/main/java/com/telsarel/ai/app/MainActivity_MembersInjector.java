/*
 * Fills MainActivity's two injectable fields, tokenStore and updateChecker, by taking one instance
 * from each provider when injectMembers runs. The static inject methods do the same field writes
 * for callers that already hold the instances.
 */
package com.telsarel.ai.app;

import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.feature.update.UpdateChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<UpdateChecker> updateCheckerProvider;

  public MainActivity_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<UpdateChecker> updateCheckerProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.updateCheckerProvider = updateCheckerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<TokenStore> tokenStoreProvider,
      Provider<UpdateChecker> updateCheckerProvider) {
    return new MainActivity_MembersInjector(tokenStoreProvider, updateCheckerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The token store is fetched and assigned before the update checker, and both providers are
    // asked again on every injectMembers call.
    injectTokenStore(instance, tokenStoreProvider.get());
    injectUpdateChecker(instance, updateCheckerProvider.get());
  }

  public static void injectTokenStore(MainActivity instance, TokenStore tokenStore) {
    // This assigns the field directly, so MainActivity must keep tokenStore non-private and
    // visible from this package.
    instance.tokenStore = tokenStore;
  }

  public static void injectUpdateChecker(MainActivity instance, UpdateChecker updateChecker) {
    instance.updateChecker = updateChecker;
  }
}
