/*
 * Supplies OssUploader instances for dependency injection: get pulls a Context from the stored
 * provider on each call and passes it to newInstance, so every call builds a new OssUploader.
 */
package com.telsarel.ai.app.core.upload;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OssUploader_Factory implements Factory<OssUploader> {
  private final Provider<Context> appContextProvider;

  public OssUploader_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OssUploader get() {
    return newInstance(appContextProvider.get());
  }

  public static OssUploader_Factory create(Provider<Context> appContextProvider) {
    return new OssUploader_Factory(appContextProvider);
  }

  public static OssUploader newInstance(Context appContext) {
    return new OssUploader(appContext);
  }
}
