/*
 * Builds QuotaRepository instances for Dagger from a single QuotaApi. get() resolves the provider
 * and passes the result to newInstance.
 */
package com.telsarel.ai.app.quota;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotaRepository_Factory implements Factory<QuotaRepository> {
  private final Provider<QuotaApi> apiProvider;

  public QuotaRepository_Factory(Provider<QuotaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public QuotaRepository get() {
    // Each call builds a new repository, so sharing one instance depends on a scope applied
    // outside this factory.
    return newInstance(apiProvider.get());
  }

  public static QuotaRepository_Factory create(Provider<QuotaApi> apiProvider) {
    return new QuotaRepository_Factory(apiProvider);
  }

  public static QuotaRepository newInstance(QuotaApi api) {
    return new QuotaRepository(api);
  }
}
