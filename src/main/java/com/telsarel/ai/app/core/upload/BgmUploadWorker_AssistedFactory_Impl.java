package com.telsarel.ai.app.core.upload;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements BgmUploadWorker_AssistedFactory on top of BgmUploadWorker_Factory. The one instance is
 * shared, and each create call builds a new worker with fresh dependencies from the factory's
 * providers.
 */
public final class BgmUploadWorker_AssistedFactory_Impl implements BgmUploadWorker_AssistedFactory {
  private final BgmUploadWorker_Factory delegateFactory;

  BgmUploadWorker_AssistedFactory_Impl(BgmUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BgmUploadWorker create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  public static Provider<BgmUploadWorker_AssistedFactory> create(
      BgmUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BgmUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BgmUploadWorker_AssistedFactory> createFactoryProvider(
      BgmUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BgmUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
