/*
 * Fills four injected fields of a LibraryDetailFragment: quotaRepository, batchLauncher,
 * libraryRepository and phoneVerifiedGate. The constructor and create() only store providers, so
 * nothing is resolved until injectMembers runs. injectMembers then pulls one value from each
 * provider and writes it through the matching static inject method, in that fixed order. The
 * fields are assigned directly, so they must stay non-private and in this package, and the
 * fragment must not use them before injection.
 */
package com.telsarel.ai.app.library;

import com.telsarel.ai.app.core.auth.PhoneVerifiedGate;
import com.telsarel.ai.app.quota.BatchRenderLauncher;
import com.telsarel.ai.app.quota.QuotaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryDetailFragment_MembersInjector implements MembersInjector<LibraryDetailFragment> {
  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<BatchRenderLauncher> batchLauncherProvider;

  private final Provider<LibraryRepository> libraryRepositoryProvider;

  private final Provider<PhoneVerifiedGate> phoneVerifiedGateProvider;

  public LibraryDetailFragment_MembersInjector(Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<BatchRenderLauncher> batchLauncherProvider,
      Provider<LibraryRepository> libraryRepositoryProvider,
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.batchLauncherProvider = batchLauncherProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.phoneVerifiedGateProvider = phoneVerifiedGateProvider;
  }

  public static MembersInjector<LibraryDetailFragment> create(
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<BatchRenderLauncher> batchLauncherProvider,
      Provider<LibraryRepository> libraryRepositoryProvider,
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    return new LibraryDetailFragment_MembersInjector(quotaRepositoryProvider, batchLauncherProvider, libraryRepositoryProvider, phoneVerifiedGateProvider);
  }

  @Override
  public void injectMembers(LibraryDetailFragment instance) {
    // Fields are set one after another; if a provider throws, the fields after it in this sequence
    // stay unset.
    injectQuotaRepository(instance, quotaRepositoryProvider.get());
    injectBatchLauncher(instance, batchLauncherProvider.get());
    injectLibraryRepository(instance, libraryRepositoryProvider.get());
    injectPhoneVerifiedGate(instance, phoneVerifiedGateProvider.get());
  }

  /**
   * Each static inject method only assigns, with no null check and no reference kept here, so it
   * can be called on its own to set or replace one field.
   */
  public static void injectQuotaRepository(LibraryDetailFragment instance,
      QuotaRepository quotaRepository) {
    instance.quotaRepository = quotaRepository;
  }

  public static void injectBatchLauncher(LibraryDetailFragment instance,
      BatchRenderLauncher batchLauncher) {
    instance.batchLauncher = batchLauncher;
  }

  public static void injectLibraryRepository(LibraryDetailFragment instance,
      LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }

  /**
   * Same direct assignment as the others; the gate is stored exactly as supplied.
   */
  public static void injectPhoneVerifiedGate(LibraryDetailFragment instance,
      PhoneVerifiedGate phoneVerifiedGate) {
    instance.phoneVerifiedGate = phoneVerifiedGate;
  }
}
