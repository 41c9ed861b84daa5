/*
 * Builds an AigcModelRepository from an AigcApi: get pulls the API from its provider on each call
 * and hands it to newInstance, which calls the constructor, so every get yields a new repository
 * object.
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
public final class AigcModelRepository_Factory implements Factory<AigcModelRepository> {
  private final Provider<AigcApi> apiProvider;

  public AigcModelRepository_Factory(Provider<AigcApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AigcModelRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AigcModelRepository_Factory create(Provider<AigcApi> apiProvider) {
    return new AigcModelRepository_Factory(apiProvider);
  }

  public static AigcModelRepository newInstance(AigcApi api) {
    return new AigcModelRepository(api);
  }
}
