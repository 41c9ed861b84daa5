/*
 * Fills three fields of a LiveRoomActivity from stored Dagger Providers: the LiveRepository, the
 * LiveTokenStore and a Moshi instance. injectMembers takes one value from each provider and passes
 * it to a matching static setter. Each setter can also be called alone to set a single field.
 */
package com.telsarel.ai.app.feature.live;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveRoomActivity_MembersInjector implements MembersInjector<LiveRoomActivity> {
  private final Provider<LiveRepository> repositoryProvider;

  private final Provider<LiveTokenStore> tokenStoreProvider;

  private final Provider<Moshi> moshiProvider;

  public LiveRoomActivity_MembersInjector(Provider<LiveRepository> repositoryProvider,
      Provider<LiveTokenStore> tokenStoreProvider, Provider<Moshi> moshiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.moshiProvider = moshiProvider;
  }

  public static MembersInjector<LiveRoomActivity> create(
      Provider<LiveRepository> repositoryProvider, Provider<LiveTokenStore> tokenStoreProvider,
      Provider<Moshi> moshiProvider) {
    return new LiveRoomActivity_MembersInjector(repositoryProvider, tokenStoreProvider, moshiProvider);
  }

  @Override
  public void injectMembers(LiveRoomActivity instance) {
    // The fields are set in a fixed order: repository, then token store, then Moshi. If a provider
    // throws, the fields after it stay unset.
    injectRepository(instance, repositoryProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
    injectMoshi(instance, moshiProvider.get());
  }

  /**
   * These setters write the fields directly from outside the activity, so none of the three fields
   * can be private.
   */
  public static void injectRepository(LiveRoomActivity instance, LiveRepository repository) {
    instance.repository = repository;
  }

  public static void injectTokenStore(LiveRoomActivity instance, LiveTokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void injectMoshi(LiveRoomActivity instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
