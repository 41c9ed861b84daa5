/*
 * Supplies ArticleRepository instances from three providers: a Context, an ArticleApi and an
 * InsufficientCreditsHandler. create stores the providers, and each get call pulls one value from
 * each and passes them to newInstance, which calls the repository constructor directly.
 */
package com.telsarel.ai.app.feature.article;

import android.content.Context;

import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler;
import com.telsarel.ai.app.feature.article.data.ArticleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleRepository_Factory implements Factory<ArticleRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ArticleApi> apiProvider;

  private final Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider;

  public ArticleRepository_Factory(Provider<Context> contextProvider,
      Provider<ArticleApi> apiProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.insufficientCreditsHandlerProvider = insufficientCreditsHandlerProvider;
  }

  @Override
  public ArticleRepository get() {
    // A new repository is built on each call; the view model and poller factories that depend on
    // it receive whatever this factory, or a scoped wrapper around it, returns.
    return newInstance(contextProvider.get(), apiProvider.get(), insufficientCreditsHandlerProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<Context> contextProvider,
      Provider<ArticleApi> apiProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    return new ArticleRepository_Factory(contextProvider, apiProvider, insufficientCreditsHandlerProvider);
  }

  public static ArticleRepository newInstance(Context context, ArticleApi api,
      InsufficientCreditsHandler insufficientCreditsHandler) {
    return new ArticleRepository(context, api, insufficientCreditsHandler);
  }
}
