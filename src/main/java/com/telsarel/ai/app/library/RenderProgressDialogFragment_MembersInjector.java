/*
 * Field-injects a RenderProgressDialogFragment with its RenderProgressBus for Dagger. The provider
 * is kept from construction, injectMembers asks it for a bus, and injectProgressBus assigns that
 * bus to the fragment's progressBus field.
 */
package com.telsarel.ai.app.library;

import com.telsarel.ai.app.render.service.RenderProgressBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenderProgressDialogFragment_MembersInjector implements MembersInjector<RenderProgressDialogFragment> {
  private final Provider<RenderProgressBus> progressBusProvider;

  public RenderProgressDialogFragment_MembersInjector(Provider<RenderProgressBus> progressBusProvider) {
    this.progressBusProvider = progressBusProvider;
  }

  public static MembersInjector<RenderProgressDialogFragment> create(
      Provider<RenderProgressBus> progressBusProvider) {
    return new RenderProgressDialogFragment_MembersInjector(progressBusProvider);
  }

  @Override
  public void injectMembers(RenderProgressDialogFragment instance) {
    // The provider is queried on every injection, not once when the injector is built, so whether
    // fragments share one bus depends on how the provider is bound.
    injectProgressBus(instance, progressBusProvider.get());
  }

  public static void injectProgressBus(RenderProgressDialogFragment instance,
      RenderProgressBus progressBus) {
    // The field is written directly, so progressBus must stay non-private and be read only after
    // injection has run.
    instance.progressBus = progressBus;
  }
}
