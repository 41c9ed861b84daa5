/*
 * Injects an ImageGenerationFragment's quotaRepository field from a QuotaRepository provider,
 * fetching a value from the provider each time injectMembers runs.
 */
package com.telsarel.ai.app.aigc.image;

import com.telsarel.ai.app.quota.QuotaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImageGenerationFragment_MembersInjector implements MembersInjector<ImageGenerationFragment> {
  private final Provider<QuotaRepository> quotaRepositoryProvider;

  public ImageGenerationFragment_MembersInjector(
      Provider<QuotaRepository> quotaRepositoryProvider) {
    this.quotaRepositoryProvider = quotaRepositoryProvider;
  }

  public static MembersInjector<ImageGenerationFragment> create(
      Provider<QuotaRepository> quotaRepositoryProvider) {
    return new ImageGenerationFragment_MembersInjector(quotaRepositoryProvider);
  }

  @Override
  public void injectMembers(ImageGenerationFragment instance) {
    // Delegating to the static helper keeps the field write in one place, which is shared with
    // callers that supply their own QuotaRepository.
    injectQuotaRepository(instance, quotaRepositoryProvider.get());
  }

  public static void injectQuotaRepository(ImageGenerationFragment instance,
      QuotaRepository quotaRepository) {
    // Direct field assignment requires quotaRepository to be visible from this package, so it
    // cannot be private.
    instance.quotaRepository = quotaRepository;
  }
}
