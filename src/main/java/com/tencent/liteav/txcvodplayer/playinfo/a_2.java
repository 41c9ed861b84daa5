/*
 * Keeps one shared instance in the holder a_3, created when that holder is first used. It also
 * provides a helper that reduces response headers to their first values, and the callback
 * interface b_2 through which the play-info fetch reports a response or a failure.
 */
package com.tencent.liteav.txcvodplayer.playinfo;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class a_2 {
    static final class a_3 {
        public static final a_2 a = new a_2((byte) 0);
    }

    a_2(byte b) {
        this();
    }

    private a_2() {
    }

    /**
     * 只保留有名字的 header，并取每个 header 的第一个值
     */
    static Map access$6300(Map map) {
        Map result = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
                // For a header sent several times, only its first value is kept.
                result.put(entry.getKey(), ((List) entry.getValue()).get(0));
            }
        }
        return result;
    }

    /**
     * 请求回调接口
     */
    public interface b_2 {
        /**
         * 当获取PlayInfo成功时调用
         *
         * @param response playinfo 数据
         * @param headers  response的http header
         */
        void a(String response, Map<String, String> headers);

        /**
         * 请求失败时调用
         */
        void a();
    }

}
