package com.telsarel.ai.app.render.config;

import com.telsarel.ai.app.library.BgmRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenderConfigFragment_MembersInjector implements MembersInjector<RenderConfigFragment> {
  private final Provider<BgmRepository> bgmRepositoryProvider;

  public RenderConfigFragment_MembersInjector(Provider<BgmRepository> bgmRepositoryProvider) {
    this.bgmRepositoryProvider = bgmRepositoryProvider;
  }

  /**
   * The factory method returns a new injector each call.
   */
  public static MembersInjector<RenderConfigFragment> create(
      Provider<BgmRepository> bgmRepositoryProvider) {
    return new RenderConfigFragment_MembersInjector(bgmRepositoryProvider);
  }

  @Override
  public void injectMembers(RenderConfigFragment instance) {
    // get() runs on every injection. Whether fragments share one repository depends on the
    // binding's scope, not on this class.
    injectBgmRepository(instance, bgmRepositoryProvider.get());
  }

  /**
   * This writes the field directly, so bgmRepository in RenderConfigFragment must stay
   * non-private.
   */
  public static void injectBgmRepository(RenderConfigFragment instance,
      BgmRepository bgmRepository) {
    instance.bgmRepository = bgmRepository;
  }
}
