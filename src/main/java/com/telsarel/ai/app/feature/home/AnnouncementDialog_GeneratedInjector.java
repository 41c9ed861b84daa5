/*
 * Declares the single method through which an AnnouncementDialog receives its injected
 * dependencies.
 */
package com.telsarel.ai.app.feature.home;

public interface AnnouncementDialog_GeneratedInjector {
  void injectAnnouncementDialog(AnnouncementDialog announcementDialog);
}
