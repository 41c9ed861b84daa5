/*
 * Fills a ProjectsFragment's injected fields from two Dagger providers. injectMembers pulls one
 * QuotaRepository and one PhoneVerifiedGate and writes each into the fragment through the static
 * setters. Those setters can also be called directly with ready-made values.
 */
package com.telsarel.ai.app.feature.projects;

import com.telsarel.ai.app.core.auth.PhoneVerifiedGate;
import com.telsarel.ai.app.quota.QuotaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectsFragment_MembersInjector implements MembersInjector<ProjectsFragment> {
  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<PhoneVerifiedGate> phoneVerifiedGateProvider;

  public ProjectsFragment_MembersInjector(Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.phoneVerifiedGateProvider = phoneVerifiedGateProvider;
  }

  public static MembersInjector<ProjectsFragment> create(
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    return new ProjectsFragment_MembersInjector(quotaRepositoryProvider, phoneVerifiedGateProvider);
  }

  @Override
  public void injectMembers(ProjectsFragment instance) {
    // Both providers are queried on every injection. Whether the fragment gets a shared or a fresh
    // object therefore depends on how each provider is scoped.
    injectQuotaRepository(instance, quotaRepositoryProvider.get());
    injectPhoneVerifiedGate(instance, phoneVerifiedGateProvider.get());
  }

  public static void injectQuotaRepository(ProjectsFragment instance,
      QuotaRepository quotaRepository) {
    // Assigns the field directly, so the field cannot be private, and nothing here checks the
    // value for null.
    instance.quotaRepository = quotaRepository;
  }

  public static void injectPhoneVerifiedGate(ProjectsFragment instance,
      PhoneVerifiedGate phoneVerifiedGate) {
    instance.phoneVerifiedGate = phoneVerifiedGate;
  }
}
