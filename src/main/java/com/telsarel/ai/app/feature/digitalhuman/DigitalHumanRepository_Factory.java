/*
 * Builds DigitalHumanRepository objects by pulling a DigitalHumanApi from its provider and passing
 * it to the repository's constructor; get does both steps, while newInstance takes an api
 * directly.
 */
package com.telsarel.ai.app.feature.digitalhuman;

import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DigitalHumanRepository_Factory implements Factory<DigitalHumanRepository> {
  private final Provider<DigitalHumanApi> apiProvider;

  public DigitalHumanRepository_Factory(Provider<DigitalHumanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DigitalHumanRepository get() {
    // Nothing is cached here: each get constructs a new repository and asks the provider for an
    // api again.
    return newInstance(apiProvider.get());
  }

  public static DigitalHumanRepository_Factory create(Provider<DigitalHumanApi> apiProvider) {
    return new DigitalHumanRepository_Factory(apiProvider);
  }

  public static DigitalHumanRepository newInstance(DigitalHumanApi api) {
    return new DigitalHumanRepository(api);
  }
}
