/*
 * Supplies a LibraryApi that ApiModule creates from a Retrofit. The single Retrofit provider is
 * resolved in get(), and the value goes to the static provideLibraryApi. Callers holding a
 * Retrofit can use that static method directly.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.library.cloud.LibraryApi;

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
public final class ApiModule_ProvideLibraryApiFactory implements Factory<LibraryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLibraryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LibraryApi get() {
    // Each call fetches a Retrofit and asks ApiModule again; results are not shared by this
    // factory.
    return provideLibraryApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideLibraryApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLibraryApiFactory(retrofitProvider);
  }

  public static LibraryApi provideLibraryApi(Retrofit retrofit) {
    // A null from the module method ends in a NullPointerException rather than a null LibraryApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLibraryApi(retrofit));
  }
}
