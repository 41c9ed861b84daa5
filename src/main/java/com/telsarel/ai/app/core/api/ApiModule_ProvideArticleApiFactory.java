/*
 * Supplies an ArticleApi created by ApiModule from a Retrofit. The instance wraps a Retrofit
 * provider; each get() fetches one Retrofit and calls the static provideArticleApi. That method
 * also serves callers that pass a Retrofit directly.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.feature.article.data.ArticleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApiModule_ProvideArticleApiFactory implements Factory<ArticleApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideArticleApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArticleApi get() {
    // No result is kept, so two get() calls make two calls into ApiModule.
    return provideArticleApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideArticleApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideArticleApiFactory(retrofitProvider);
  }

  public static ArticleApi provideArticleApi(Retrofit retrofit) {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideArticleApi(retrofit));
  }
}
