/*
 * Fills the two injected fields of a LibraryBgmFragment. injectMembers resolves each provider once
 * and writes the result straight onto the fragment, bgmRepository first and then
 * bgmCloudRepository. Because the writes are direct field assignments, both fields must stay
 * non-private and visible within this package.
 */
package com.telsarel.ai.app.library;

import com.telsarel.ai.app.library.cloud.BgmCloudRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryBgmFragment_MembersInjector implements MembersInjector<LibraryBgmFragment> {
  private final Provider<BgmRepository> bgmRepositoryProvider;

  private final Provider<BgmCloudRepository> bgmCloudRepositoryProvider;

  public LibraryBgmFragment_MembersInjector(Provider<BgmRepository> bgmRepositoryProvider,
      Provider<BgmCloudRepository> bgmCloudRepositoryProvider) {
    this.bgmRepositoryProvider = bgmRepositoryProvider;
    this.bgmCloudRepositoryProvider = bgmCloudRepositoryProvider;
  }

  public static MembersInjector<LibraryBgmFragment> create(
      Provider<BgmRepository> bgmRepositoryProvider,
      Provider<BgmCloudRepository> bgmCloudRepositoryProvider) {
    return new LibraryBgmFragment_MembersInjector(bgmRepositoryProvider, bgmCloudRepositoryProvider);
  }

  @Override
  public void injectMembers(LibraryBgmFragment instance) {
    // The fields are set only after the fragment exists, so the fragment must not read them before
    // injection has run.
    injectBgmRepository(instance, bgmRepositoryProvider.get());
    injectBgmCloudRepository(instance, bgmCloudRepositoryProvider.get());
  }

  /**
   * Static setters let other injection paths assign a single field without building this injector;
   * they do plain assignment with no null check.
   */
  public static void injectBgmRepository(LibraryBgmFragment instance,
      BgmRepository bgmRepository) {
    instance.bgmRepository = bgmRepository;
  }

  public static void injectBgmCloudRepository(LibraryBgmFragment instance,
      BgmCloudRepository bgmCloudRepository) {
    instance.bgmCloudRepository = bgmCloudRepository;
  }
}
