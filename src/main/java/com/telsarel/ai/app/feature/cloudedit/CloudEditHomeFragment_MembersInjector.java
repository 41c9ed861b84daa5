package com.telsarel.ai.app.feature.cloudedit;

import com.telsarel.ai.app.core.auth.PhoneVerifiedGate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudEditHomeFragment_MembersInjector implements MembersInjector<CloudEditHomeFragment> {
  private final Provider<PhoneVerifiedGate> phoneVerifiedGateProvider;

  public CloudEditHomeFragment_MembersInjector(
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    this.phoneVerifiedGateProvider = phoneVerifiedGateProvider;
  }

  public static MembersInjector<CloudEditHomeFragment> create(
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    return new CloudEditHomeFragment_MembersInjector(phoneVerifiedGateProvider);
  }

  @Override
  public void injectMembers(CloudEditHomeFragment instance) {
    injectPhoneVerifiedGate(instance, phoneVerifiedGateProvider.get());
  }

  /**
   * Writes the field directly, so phoneVerifiedGate in CloudEditHomeFragment must stay non-private.
   */
  public static void injectPhoneVerifiedGate(CloudEditHomeFragment instance,
      PhoneVerifiedGate phoneVerifiedGate) {
    instance.phoneVerifiedGate = phoneVerifiedGate;
  }
}
