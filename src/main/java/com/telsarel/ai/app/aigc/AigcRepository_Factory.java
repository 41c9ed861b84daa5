/*
 * Creates AigcRepository objects on demand: each get fetches an AigcApi from the provider and
 * passes it to newInstance, which constructs a fresh repository, while create is the static entry
 * point that wraps a provider.
 */
package com.telsarel.ai.app.aigc;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AigcRepository_Factory implements Factory<AigcRepository> {
  private final Provider<AigcApi> apiProvider;

  public AigcRepository_Factory(Provider<AigcApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AigcRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AigcRepository_Factory create(Provider<AigcApi> apiProvider) {
    return new AigcRepository_Factory(apiProvider);
  }

  public static AigcRepository newInstance(AigcApi api) {
    return new AigcRepository(api);
  }
}
