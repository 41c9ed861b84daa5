/*
 * Fills a RenderConfigFragment's BgmRepository, MaterialDao and TtsRepository fields from three
 * providers that are stored when the injector is built. injectMembers asks each provider for one
 * value on each call and hands it to a matching static setter. Each setter writes straight into
 * the fragment's field, so those fields must stay visible to this package. The static setters can
 * also be called on their own to set a single field without going through the providers.
 */
package com.telsarel.ai.app.render.config;

import com.telsarel.ai.app.core.db.dao.MaterialDao;
import com.telsarel.ai.app.library.BgmRepository;
import com.telsarel.ai.app.tts.TtsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenderConfigFragment_MembersInjector implements MembersInjector<RenderConfigFragment> {
  private final Provider<BgmRepository> bgmRepositoryProvider;

  private final Provider<MaterialDao> materialDaoProvider;

  private final Provider<TtsRepository> ttsRepositoryProvider;

  public RenderConfigFragment_MembersInjector(Provider<BgmRepository> bgmRepositoryProvider,
      Provider<MaterialDao> materialDaoProvider, Provider<TtsRepository> ttsRepositoryProvider) {
    this.bgmRepositoryProvider = bgmRepositoryProvider;
    this.materialDaoProvider = materialDaoProvider;
    this.ttsRepositoryProvider = ttsRepositoryProvider;
  }

  public static MembersInjector<RenderConfigFragment> create(
      Provider<BgmRepository> bgmRepositoryProvider, Provider<MaterialDao> materialDaoProvider,
      Provider<TtsRepository> ttsRepositoryProvider) {
    return new RenderConfigFragment_MembersInjector(bgmRepositoryProvider, materialDaoProvider, ttsRepositoryProvider);
  }

  /**
   * Each provider's get runs here rather than at construction. Whether a provider hands back a
   * fresh or a shared object is decided by the provider, not by this class.
   */
  @Override
  public void injectMembers(RenderConfigFragment instance) {
    injectBgmRepository(instance, bgmRepositoryProvider.get());
    injectMaterialDao(instance, materialDaoProvider.get());
    injectTtsRepository(instance, ttsRepositoryProvider.get());
  }

  public static void injectBgmRepository(RenderConfigFragment instance,
      BgmRepository bgmRepository) {
    instance.bgmRepository = bgmRepository;
  }

  public static void injectMaterialDao(RenderConfigFragment instance, MaterialDao materialDao) {
    instance.materialDao = materialDao;
  }

  public static void injectTtsRepository(RenderConfigFragment instance,
      TtsRepository ttsRepository) {
    instance.ttsRepository = ttsRepository;
  }
}
