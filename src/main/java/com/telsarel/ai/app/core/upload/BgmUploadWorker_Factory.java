package com.telsarel.ai.app.core.upload;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.library.cloud.BgmCloudRepository;
import com.telsarel.ai.app.library.cloud.CloudBgmApi;
import com.telsarel.ai.app.library.data.BgmDao;

import javax.inject.Provider;

/**
 * Builds BgmUploadWorker from the Context and WorkerParameters that arrive when the work runs,
 * plus five dependencies taken from providers. It does not implement Factory because get needs
 * those two run-time arguments.
 */
public final class BgmUploadWorker_Factory {
  private final Provider<CloudBgmApi> cloudBgmApiProvider;

  private final Provider<BgmCloudRepository> bgmCloudRepositoryProvider;

  private final Provider<BgmDao> bgmDaoProvider;

  private final Provider<OssUploader> ossUploaderProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public BgmUploadWorker_Factory(Provider<CloudBgmApi> cloudBgmApiProvider,
      Provider<BgmCloudRepository> bgmCloudRepositoryProvider, Provider<BgmDao> bgmDaoProvider,
      Provider<OssUploader> ossUploaderProvider, Provider<TokenStore> tokenStoreProvider) {
    this.cloudBgmApiProvider = cloudBgmApiProvider;
    this.bgmCloudRepositoryProvider = bgmCloudRepositoryProvider;
    this.bgmDaoProvider = bgmDaoProvider;
    this.ossUploaderProvider = ossUploaderProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  /**
   * Every call asks all five providers again, so the scope of each binding decides whether workers
   * share an instance.
   */
  public BgmUploadWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, cloudBgmApiProvider.get(), bgmCloudRepositoryProvider.get(), bgmDaoProvider.get(), ossUploaderProvider.get(), tokenStoreProvider.get());
  }

  public static BgmUploadWorker_Factory create(Provider<CloudBgmApi> cloudBgmApiProvider,
      Provider<BgmCloudRepository> bgmCloudRepositoryProvider, Provider<BgmDao> bgmDaoProvider,
      Provider<OssUploader> ossUploaderProvider, Provider<TokenStore> tokenStoreProvider) {
    return new BgmUploadWorker_Factory(cloudBgmApiProvider, bgmCloudRepositoryProvider, bgmDaoProvider, ossUploaderProvider, tokenStoreProvider);
  }

  /**
   * Bypasses the providers. Callers pass every dependency directly, and the argument order must
   * match the worker's constructor.
   */
  public static BgmUploadWorker newInstance(Context appContext, WorkerParameters params,
      CloudBgmApi cloudBgmApi, BgmCloudRepository bgmCloudRepository, BgmDao bgmDao,
      OssUploader ossUploader, TokenStore tokenStore) {
    return new BgmUploadWorker(appContext, params, cloudBgmApi, bgmCloudRepository, bgmDao, ossUploader, tokenStore);
  }
}
