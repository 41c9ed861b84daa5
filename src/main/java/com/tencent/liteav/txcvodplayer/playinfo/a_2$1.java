/*
 * Fetches play info over HTTPS inside a Runnable. run asks a() for a connection, reads the whole
 * body as text, and passes it with flattened headers to the success callback; after an I/O or
 * certificate failure it loops to try again. a() picks the next host from the request's host list,
 * builds the getplayinfo v4 URL and its query, and opens the connection either through the custom
 * HttpDNS helper or directly. The two methods share field d, which switches the HttpDNS path on or
 * off across retries, and field e, which keeps the last URL for log messages.
 */
package com.tencent.liteav.txcvodplayer.playinfo;

import android.text.TextUtils;

import com.tencent.liteav.base.Log;
import com.tencent.liteav.base.util.HttpDnsUtil;
import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.liteav.txcvodplayer.hlsencoder.TXCHLSEncoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

final class a_2$1 implements Runnable {

    /**
     * The callback may be null; every use below checks for that first.
     */
    final a_2.b_2 val$a;
    final c_2 val$b;
    final a_2 val$c;
    /**
     * Stays true while connections should go through the custom HttpDNS helper. A certificate
     * failure clears it, and a successful read sets it again.
     */
    private boolean d = true;
    /**
     * Holds the URL built by the latest a() call, so the failure logs in run can print it.
     */
    private String e;

    a_2$1(a_2 playInfoFetcher, a_2.b_2 playInfoCallback, c_2 playInfoRequest) {
        this.val$c = playInfoFetcher;
        this.val$a = playInfoCallback;
        this.val$b = playInfoRequest;
    }

    @Override
    public final void run() {
        BufferedReader reader = null;
        boolean retry = true;
        while (retry) {
            try {
                URLConnection connection = a();
                // Returning here still runs the finally block, where the host-switch check can
                // report a failure.
                if (connection == null) {
                    return;
                }
                // The connect step and each blocking read are limited to 15 seconds. A timeout is
                // an IOException, so it leads to the retry decision.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                if (inputStream == null) {
                    if (this.val$a != null) {
                        this.val$a.a();
                    }
                    return;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Readline strips the original line endings, so the body uses \n throughout
                    // and always ends with a trailing \n.
                    builder.append(line).append("\n");
                }
                this.d = true;
                if (this.val$a != null) {
                    // Headers are reduced to one value per named header before the callback sees
                    // them.
                    Map headers = a_2.access$6300(connection.getHeaderFields());
                    this.val$a.a(builder.toString(), headers);
                }
                // Only this path clears retry, so on any failure the finally block decides whether
                // another host is tried.
                retry = false;
            } catch (SSLPeerUnverifiedException ex) {
                LiteavLog.w("TXCHttpURLClient", "playcgi get failed SSLPeerUnverifiedException. url: " + this.e + "error: " + Log.getStackTraceString(ex));
                // 证书校验失败后不再使用自定义 HttpDNS
                this.d = false;
            } catch (IOException ex) {
                // Other I/O failures leave the HttpDNS flag as it is.
                LiteavLog.w("TXCHttpURLClient", "playcgi get failed. url: " + this.e + " error: " + Log.getStackTraceString(ex));
            } finally {
                // Closing the reader also closes the connection's input stream.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                // 没有可切换的域名时结束重试并回调失败
                if (retry && !this.val$b.a()) {
                    LiteavLog.w("TXCHttpURLClient", "http retry request failed, no switch host!");
                    if (this.val$a != null) {
                        this.val$a.a();
                    }
                    retry = false;
                }
            }
        }
    }

    /**
     * 依次选取可用域名，构建 getplayinfo v4 请求并打开连接；域名用尽时返回 null
     */
    private URLConnection a() throws IOException {
        c_2 playInfoRequest = this.val$b;
        // A non-empty static host overrides rotation: it is used on every attempt, and the host
        // list is never touched.
        String host = c_2.g;
        String requestUrl = "";
        boolean hostsExhausted = false;
        if (TextUtils.isEmpty(host)) {
            if (playInfoRequest.e != null && playInfoRequest.e.size() != 0) {
                playInfoRequest.f++;
                // For example, with the hosts [h0, h1, h2] the calls see f = 0, 1 and 2 and pick
                // h0, h1 and h2. A fourth call makes f equal 3, the list size, so the list counts
                // as exhausted.
                hostsExhausted = playInfoRequest.f == playInfoRequest.e.size();
            } else {
                // The first call fills the list in order: common hosts, then the cached host, then
                // each default host not already present. Only the default hosts are checked for
                // duplicates.
                playInfoRequest.e = new ArrayList<>();
                List<String> commonHosts = com.tencent.liteav.txcplayer.common.b_2.c();
                if (commonHosts != null && commonHosts.size() > 0) {
                    playInfoRequest.e.addAll(commonHosts);
                }
                String cachedHost = com.tencent.liteav.txcvodplayer.c.a_2.a().c();
                if (!TextUtils.isEmpty(cachedHost)) {
                    playInfoRequest.e.add(cachedHost);
                }
                for (String defaultHost : c_2.a) {
                    if (!playInfoRequest.e.contains(defaultHost)) {
                        playInfoRequest.e.add(defaultHost);
                    }
                }
                playInfoRequest.f = 0;
            }
            if (!hostsExhausted) {
                host = playInfoRequest.e.get(playInfoRequest.f);
            }
        }
        if (!hostsExhausted) {
            // With host H, app ID 123 and file ID F, this gives the path /getplayinfo/v4/123/F on
            // H. Locale.ROOT keeps the digits ASCII whatever the device locale.
            String baseUrl = String.format(Locale.ROOT, "%s/%d/%s", "https://" + host + "/getplayinfo/v4", Integer.valueOf(playInfoRequest.b.getAppId()), playInfoRequest.b.getFileId());
            String query;
            // Query parameters are built only when a pSign is set; otherwise the bare path is
            // requested.
            if (playInfoRequest.b.getPSign() != null) {
                String pSign = playInfoRequest.b.getPSign();
                StringBuilder builder = new StringBuilder();
                builder.append("subversion=1&");
                if (!TextUtils.isEmpty(null)) {
                    builder.append("pcfg=null&");
                }
                if (!TextUtils.isEmpty(pSign)) {
                    builder.append("psign=" + pSign + "&");
                }
                // Cached values are looked up by app ID and file ID. If nothing is found, or its
                // field a is empty, a new object gets a and b from TXCHLSEncoder.a().
                playInfoRequest.d = com.tencent.liteav.txcvodplayer.c.a_2.a().a(playInfoRequest.b.getAppId(), playInfoRequest.b.getFileId());
                if (playInfoRequest.d == null || TextUtils.isEmpty(playInfoRequest.d.a)) {
                    playInfoRequest.d = new c_2.b_2();
                    playInfoRequest.d.a = TXCHLSEncoder.a();
                    playInfoRequest.d.b = TXCHLSEncoder.a();
                }
                LiteavLog.i("TXCPlayInfoProtocolV4", "[" + playInfoRequest.hashCode() + "], V4 protocol send request fileId : " + playInfoRequest.b.getFileId());
                // Fields c and d are derived from a and b only while c is empty, so cached derived
                // values are reused.
                if (TextUtils.isEmpty(playInfoRequest.d.c)) {
                    playInfoRequest.d.c = TXCHLSEncoder.a(playInfoRequest.d.a);
                    playInfoRequest.d.d = TXCHLSEncoder.a(playInfoRequest.d.b);
                }
                String keyId = "";
                // The overlay parameters are sent only when both derived values are non-empty.
                if (!TextUtils.isEmpty(playInfoRequest.d.c) && !TextUtils.isEmpty(playInfoRequest.d.d)) {
                    keyId = "1";
                }
                if (!TextUtils.isEmpty(keyId)) {
                    builder.append("cipheredOverlayKey=").append(playInfoRequest.d.c).append("&cipheredOverlayIv=");
                    builder.append(playInfoRequest.d.d).append("&keyId=");
                    builder.append(keyId).append("&");
                }
                if (!TextUtils.isEmpty(null)) {
                    builder.append("context=null&");
                }
                // Drops the trailing &, so "subversion=1&psign=P&" ends up as
                // "subversion=1&psign=P".
                if (builder.length() > 1) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                query = builder.toString();
            } else {
                query = null;
            }
            requestUrl = !TextUtils.isEmpty(query) ? baseUrl + "?" + query : baseUrl;
            LiteavLog.i("TXCPlayInfoProtocolV4", "[" + playInfoRequest.hashCode() + "], request url: " + requestUrl);
        }
        // Once the hosts are exhausted, requestUrl is still empty, so e is cleared and null is
        // returned, which ends run.
        this.e = requestUrl;
        if (TextUtils.isEmpty(this.e)) {
            LiteavLog.w("TXCHttpURLClient", "requestUrlStr is empty!");
            return null;
        }
        // A malformed URL throws MalformedURLException, an IOException, which run treats like a
        // network failure.
        URL url = new URL(this.e);
        // If the HttpDNS helper throws, the error is logged and a direct connection to the same
        // URL is opened instead.
        if (this.d) {
            try {
                return HttpDnsUtil.createConnectionUseCustomHttpDNS(this.e, url.getHost());
            } catch (Exception ex) {
                LiteavLog.w("TXCHttpURLClient", "createConnectionUseCustomHttpDNS failed. error: " + Log.getStackTraceString(ex));
            }
        }
        return url.openConnection();
    }
}
