/*
 * Builds BatchRenderLauncher instances for Dagger from a Context, a QuotaRepository and a
 * RenderQueueManager. The factory holds one provider for each, get() resolves all three in
 * constructor order, and newInstance calls the launcher's constructor. The static create and
 * newInstance methods let callers wire it with or without providers.
 */
package com.telsarel.ai.app.quota;

import android.content.Context;

import com.telsarel.ai.app.render.service.RenderQueueManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchRenderLauncher_Factory implements Factory<BatchRenderLauncher> {
  /**
   * The parameter name suggests an application Context, but whichever Context the binding supplies
   * is passed through unchanged.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<RenderQueueManager> renderQueueManagerProvider;

  public BatchRenderLauncher_Factory(Provider<Context> appContextProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<RenderQueueManager> renderQueueManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.renderQueueManagerProvider = renderQueueManagerProvider;
  }

  @Override
  public BatchRenderLauncher get() {
    // All three providers are queried on every call, so the launcher shares a QuotaRepository or
    // queue manager with other users only if those bindings are scoped.
    return newInstance(appContextProvider.get(), quotaRepositoryProvider.get(), renderQueueManagerProvider.get());
  }

  public static BatchRenderLauncher_Factory create(Provider<Context> appContextProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<RenderQueueManager> renderQueueManagerProvider) {
    return new BatchRenderLauncher_Factory(appContextProvider, quotaRepositoryProvider, renderQueueManagerProvider);
  }

  /**
   * The values go straight into the constructor, so their order here must track
   * BatchRenderLauncher's parameter list.
   */
  public static BatchRenderLauncher newInstance(Context appContext,
      QuotaRepository quotaRepository, RenderQueueManager renderQueueManager) {
    return new BatchRenderLauncher(appContext, quotaRepository, renderQueueManager);
  }
}
