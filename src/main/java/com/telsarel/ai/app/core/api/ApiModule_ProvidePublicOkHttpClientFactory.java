/*
 * Builds the OkHttpClient that takes only an ErrorInterceptor. Unlike
 * ApiModule_ProvideBusinessOkHttpClientFactory, it is given no AuthInterceptor or
 * RefreshAuthenticator. get() fetches the interceptor from its provider and passes it to the
 * static providePublicOkHttpClient, which delegates to ApiModule.
 */
package com.telsarel.ai.app.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApiModule_ProvidePublicOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ApiModule_ProvidePublicOkHttpClientFactory(
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // One ErrorInterceptor is fetched per call, and a new client is requested from ApiModule each
    // time.
    return providePublicOkHttpClient(errorInterceptorProvider.get());
  }

  public static ApiModule_ProvidePublicOkHttpClientFactory create(
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ApiModule_ProvidePublicOkHttpClientFactory(errorInterceptorProvider);
  }

  public static OkHttpClient providePublicOkHttpClient(ErrorInterceptor errorInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if ApiModule returns null, so a
    // client is always returned.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePublicOkHttpClient(errorInterceptor));
  }
}
