/*
 * Builds a ProfileViewModel from ten dependencies: repositories, DAOs, and the token, render-state
 * and settings stores. Each dependency is held as a Provider. get() resolves all ten in
 * constructor order and then calls newInstance, so every call creates a new view model.
 * ProfileViewModel_HiltModules binds ProfileViewModel into a ViewModel map keyed by its class
 * name.
 */
package com.telsarel.ai.app.feature.mine;

import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.core.db.dao.MaterialDao;
import com.telsarel.ai.app.core.settings.SettingsStore;
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao;
import com.telsarel.ai.app.feature.works.WorksRepository;
import com.telsarel.ai.app.library.data.BgmDao;
import com.telsarel.ai.app.library.data.LibraryDao;
import com.telsarel.ai.app.quota.QuotaRepository;
import com.telsarel.ai.app.render.service.RenderStateStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * These fields match the constructor parameters one for one, and get() resolves them in the same
   * order.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<WorksRepository> worksRepositoryProvider;

  private final Provider<MaterialDao> materialDaoProvider;

  private final Provider<LibraryDao> libraryDaoProvider;

  private final Provider<BgmDao> bgmDaoProvider;

  private final Provider<DygrabTaskDao> dygrabTaskDaoProvider;

  private final Provider<RenderStateStore> renderStateStoreProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<QuotaRepository> quotaRepositoryProvider, Provider<TokenStore> tokenStoreProvider,
      Provider<WorksRepository> worksRepositoryProvider, Provider<MaterialDao> materialDaoProvider,
      Provider<LibraryDao> libraryDaoProvider, Provider<BgmDao> bgmDaoProvider,
      Provider<DygrabTaskDao> dygrabTaskDaoProvider,
      Provider<RenderStateStore> renderStateStoreProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.worksRepositoryProvider = worksRepositoryProvider;
    this.materialDaoProvider = materialDaoProvider;
    this.libraryDaoProvider = libraryDaoProvider;
    this.bgmDaoProvider = bgmDaoProvider;
    this.dygrabTaskDaoProvider = dygrabTaskDaoProvider;
    this.renderStateStoreProvider = renderStateStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public ProfileViewModel get() {
    // All ten providers are queried on each call. If any of them throws, no ProfileViewModel is
    // built. Arguments are matched by position, so a change to the ProfileViewModel constructor
    // means updating this call, create and newInstance together.
    return newInstance(profileRepositoryProvider.get(), quotaRepositoryProvider.get(), tokenStoreProvider.get(), worksRepositoryProvider.get(), materialDaoProvider.get(), libraryDaoProvider.get(), bgmDaoProvider.get(), dygrabTaskDaoProvider.get(), renderStateStoreProvider.get(), settingsStoreProvider.get());
  }

  /**
   * Takes providers rather than values, so resolving the dependencies waits until get().
   */
  public static ProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<QuotaRepository> quotaRepositoryProvider, Provider<TokenStore> tokenStoreProvider,
      Provider<WorksRepository> worksRepositoryProvider, Provider<MaterialDao> materialDaoProvider,
      Provider<LibraryDao> libraryDaoProvider, Provider<BgmDao> bgmDaoProvider,
      Provider<DygrabTaskDao> dygrabTaskDaoProvider,
      Provider<RenderStateStore> renderStateStoreProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, quotaRepositoryProvider, tokenStoreProvider, worksRepositoryProvider, materialDaoProvider, libraryDaoProvider, bgmDaoProvider, dygrabTaskDaoProvider, renderStateStoreProvider, settingsStoreProvider);
  }

  /**
   * Direct construction path for callers that already hold every dependency. No value is checked
   * for null before it reaches the ProfileViewModel constructor.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      QuotaRepository quotaRepository, TokenStore tokenStore, WorksRepository worksRepository,
      MaterialDao materialDao, LibraryDao libraryDao, BgmDao bgmDao, DygrabTaskDao dygrabTaskDao,
      RenderStateStore renderStateStore, SettingsStore settingsStore) {
    return new ProfileViewModel(profileRepository, quotaRepository, tokenStore, worksRepository, materialDao, libraryDao, bgmDao, dygrabTaskDao, renderStateStore, settingsStore);
  }
}
