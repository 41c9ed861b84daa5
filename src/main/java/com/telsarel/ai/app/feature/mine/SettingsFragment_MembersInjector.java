/*
 * Sets the settingsStore field on a SettingsFragment. injectMembers takes one SettingsStore from
 * the provider and hands it to injectSettingsStore, which writes the field directly, so that field
 * cannot be private.
 */
package com.telsarel.ai.app.feature.mine;

import com.telsarel.ai.app.core.settings.SettingsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsStore> settingsStoreProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsStore> settingsStoreProvider) {
    return new SettingsFragment_MembersInjector(settingsStoreProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call fetches from the provider. Whether different fragments get the same store depends
    // on how that provider is bound.
    injectSettingsStore(instance, settingsStoreProvider.get());
  }

  public static void injectSettingsStore(SettingsFragment instance, SettingsStore settingsStore) {
    instance.settingsStore = settingsStore;
  }
}
