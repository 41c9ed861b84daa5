/*
 * Keeps the session tokens and the signed-in account's details in the encrypted preferences from
 * EncryptedTokenStorage, one key per value. Each setter commits its own edit with apply, so the
 * in-memory value is visible at once while the disk write happens later. Several setters called in
 * a row are therefore separate edits. logout wipes the whole file, then notifies AuthEventBus.
 */
package com.telsarel.ai.app.core.auth;

import android.content.SharedPreferences;

import com.telsarel.ai.app.core.api.AuthEventBus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * 登录令牌与账号信息，存于 {@link EncryptedTokenStorage}。
 * Java getter/setter，Kotlin 调用方可用属性写法。
 */
@Singleton
public class TokenStore {
  /**
   * These strings are the stored key names; renaming one makes its saved value unreadable to this
   * class.
   */
  private static final String KEY_ACCESS_TOKEN = "access_token";
  private static final String KEY_REFRESH_TOKEN = "refresh_token";
  private static final String KEY_EXPIRES_AT = "access_token_expires_at";
  private static final String KEY_MERCHANT_ID = "merchant_id";
  private static final String KEY_MERCHANT_NO = "merchant_no";
  private static final String KEY_USERNAME = "username";
  private static final String KEY_NICKNAME = "nickname";
  private static final String KEY_PHONE = "phone";
  private static final String KEY_MUST_CHANGE_PASSWORD = "must_change_password";

  private final SharedPreferences prefs;

  /**
   * A Provider, so the bus is looked up only when logout runs.
   */
  private final Provider<AuthEventBus> authEventBus;

  @Inject
  public TokenStore(EncryptedTokenStorage storage, Provider<AuthEventBus> authEventBus) {
    // Every read and write goes to the storage's one SharedPreferences instance.
    this.prefs = storage.getPrefs();
    this.authEventBus = authEventBus;
  }

  /** Logged in while an access token is stored; an expired one is renewed on its first 401. */
  public boolean isLoggedIn() {
    String token = getAccessToken();
    return token != null && !token.isEmpty();
  }

  /** Clears every stored value, then tells the {@link AuthEventBus}. */
  public void logout() {
    // clear removes every key, including phone, merchant and the password flag, not just the
    // tokens.
    prefs.edit().clear().apply();
    // Sent after clear, so a collector reacting to logout reads an empty store.
    authEventBus.get().notifyLoggedOut();
  }

  public void clearMustChangePassword() {
    setMustChangePassword(false);
  }

  public String getAccessToken() {
    return prefs.getString(KEY_ACCESS_TOKEN, null);
  }

  public void setAccessToken(String value) {
    // Passing null removes the key, since SharedPreferences treats a null string as a removal.
    prefs.edit().putString(KEY_ACCESS_TOKEN, value).apply();
  }

  public String getRefreshToken() {
    return prefs.getString(KEY_REFRESH_TOKEN, null);
  }

  public void setRefreshToken(String value) {
    prefs.edit().putString(KEY_REFRESH_TOKEN, value).apply();
  }

  public long getAccessTokenExpiresAt() {
    // Epoch milliseconds. RefreshAuthenticator stores now + expiresIn × 1000, so expiresIn 7200
    // gives now + 7,200,000; 0 means it was never set.
    return prefs.getLong(KEY_EXPIRES_AT, 0L);
  }

  public void setAccessTokenExpiresAt(long value) {
    prefs.edit().putLong(KEY_EXPIRES_AT, value).apply();
  }

  public long getMerchantId() {
    // 0 when no merchant id was saved.
    return prefs.getLong(KEY_MERCHANT_ID, 0L);
  }

  public void setMerchantId(long value) {
    prefs.edit().putLong(KEY_MERCHANT_ID, value).apply();
  }

  public String getMerchantNo() {
    return prefs.getString(KEY_MERCHANT_NO, null);
  }

  public void setMerchantNo(String value) {
    prefs.edit().putString(KEY_MERCHANT_NO, value).apply();
  }

  public String getUsername() {
    return prefs.getString(KEY_USERNAME, null);
  }

  public void setUsername(String value) {
    prefs.edit().putString(KEY_USERNAME, value).apply();
  }

  public String getNickname() {
    return prefs.getString(KEY_NICKNAME, null);
  }

  public void setNickname(String value) {
    prefs.edit().putString(KEY_NICKNAME, value).apply();
  }

  public String getPhone() {
    return prefs.getString(KEY_PHONE, null);
  }

  public void setPhone(String value) {
    prefs.edit().putString(KEY_PHONE, value).apply();
  }

  public boolean getMustChangePassword() {
    return prefs.getBoolean(KEY_MUST_CHANGE_PASSWORD, false);
  }

  public void setMustChangePassword(boolean value) {
    prefs.edit().putBoolean(KEY_MUST_CHANGE_PASSWORD, value).apply();
  }
}
