/*
 * Builds the OkHttpClient that carries auth handling. Three providers, for AuthInterceptor,
 * ErrorInterceptor and RefreshAuthenticator, are stored together. On each get(), one value is
 * fetched from each and all three are handed to the static provideBusinessOkHttpClient. That
 * method delegates to the ApiModule singleton and rejects a null client. No client is cached here,
 * so every get() call asks ApiModule to build again.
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
public final class ApiModule_ProvideBusinessOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  private final Provider<RefreshAuthenticator> refreshAuthenticatorProvider;

  public ApiModule_ProvideBusinessOkHttpClientFactory(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<RefreshAuthenticator> refreshAuthenticatorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.refreshAuthenticatorProvider = refreshAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are fetched left to right in this order: auth, then error, then refresh. Each is
    // fetched exactly once per call. The parameter order must match the static method and
    // ApiModule's signature.
    return provideBusinessOkHttpClient(authInterceptorProvider.get(), errorInterceptorProvider.get(), refreshAuthenticatorProvider.get());
  }

  public static ApiModule_ProvideBusinessOkHttpClientFactory create(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<RefreshAuthenticator> refreshAuthenticatorProvider) {
    // The three providers must be given in the order auth, error, refresh. They share no type, so
    // a mix-up fails to compile rather than failing at run time.
    return new ApiModule_ProvideBusinessOkHttpClientFactory(authInterceptorProvider, errorInterceptorProvider, refreshAuthenticatorProvider);
  }

  public static OkHttpClient provideBusinessOkHttpClient(AuthInterceptor authInterceptor,
      ErrorInterceptor errorInterceptor, RefreshAuthenticator refreshAuthenticator) {
    // If ApiModule returns a null client, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBusinessOkHttpClient(authInterceptor, errorInterceptor, refreshAuthenticator));
  }
}
