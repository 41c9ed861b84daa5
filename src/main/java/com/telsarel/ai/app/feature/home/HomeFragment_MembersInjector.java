/*
 * Fills the injected fields of a HomeFragment after it is constructed. The injector holds a
 * provider for AnnouncementPrefs and one for PhoneVerifiedGate. injectMembers takes a value from
 * each provider and writes it through the two static setters. Those setters assign the fragment's
 * fields directly, so both fields must be visible from this package and must not be final.
 */
package com.telsarel.ai.app.feature.home;

import com.telsarel.ai.app.core.auth.PhoneVerifiedGate;
import com.telsarel.ai.app.core.settings.AnnouncementPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AnnouncementPrefs> announcementPrefsProvider;

  private final Provider<PhoneVerifiedGate> phoneVerifiedGateProvider;

  public HomeFragment_MembersInjector(
      Provider<AnnouncementPrefs> announcementPrefsProvider,
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    this.announcementPrefsProvider = announcementPrefsProvider;
    this.phoneVerifiedGateProvider = phoneVerifiedGateProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<AnnouncementPrefs> announcementPrefsProvider,
      Provider<PhoneVerifiedGate> phoneVerifiedGateProvider) {
    return new HomeFragment_MembersInjector(announcementPrefsProvider, phoneVerifiedGateProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The fields are set one after another, with announcement prefs first. If a provider throws,
    // any field after it stays unset.
    injectAnnouncementPrefs(instance, announcementPrefsProvider.get());
    injectPhoneVerifiedGate(instance, phoneVerifiedGateProvider.get());
  }

  public static void injectAnnouncementPrefs(HomeFragment instance,
      AnnouncementPrefs announcementPrefs) {
    // The value is stored as given. A null from the provider would be written into the field
    // without any check.
    instance.announcementPrefs = announcementPrefs;
  }

  public static void injectPhoneVerifiedGate(HomeFragment instance,
      PhoneVerifiedGate phoneVerifiedGate) {
    instance.phoneVerifiedGate = phoneVerifiedGate;
  }
}
