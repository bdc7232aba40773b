/*
 * Sends asynchronous GET and form-POST requests through one shared OkHttpClient and passes each
 * parsed JSON reply to a caller-supplied callback. httpGet and httpPost deliver a JSONObject, and
 * fall back to an object holding an "exp" message when the request fails or the body won't parse.
 * httpGetArray delivers a JSONArray, or null on failure. setRequestBody builds POST bodies from a
 * flag and a map of values. Each method returns at once and its callback fires later on an OkHttp
 * worker thread, so callers must switch to the main thread before touching views.
 */
package com.beldalia.chemical.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldalia.chemical.CApplication;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChemicalHttpUtil {

    /**
     * Created on first use by getHttpUtils and reused afterwards, so every request shares one
     * client and its connection pool.
     */
    private static OkHttpClient okHttpClient = null;

    private static OkHttpClient getHttpUtils() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    // 传送单个字符串
    public static void httpGet(String url, final CallBack callBack) {
        Request request = new Request.Builder()
                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                .addHeader("User-Agent", "beldalia_tcm")
                .get().url(url).build();
        // enqueue returns immediately, and the caller sees the outcome only through callBack.
        getHttpUtils().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure reply is a fresh object whose only key is "exp" holding a fixed
                // message, so a receiver can detect failure by checking for that key.
                JSONObject json = new JSONObject();
                json.put("exp", "网络连接失败");
                callBack.result(json);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A body that is not a JSON object (an error page, or an empty body, which parses
                // to null) calls back as a network failure does.
                try {
                    // string() reads the whole body and closes it. The status code is not
                    // examined, so any response whose body parses as a JSON object reaches result.
                    JSONObject json = Objects.requireNonNull(JSON.parseObject(response.body().string()));
                    callBack.result(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // onFailure never reads its exception argument, so null is passed.
                    onFailure(call, null);
                }
            }
        });
    }

    // 传送array数组
    public static void httpGetArray(String url, final ArrayCallBack callBack) {
        Request request = new Request.Builder()
                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                .addHeader("User-Agent", "beldalia_tcm")
                .get().url(url).build();
        getHttpUtils().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure here is a null array rather than an "exp" object, so ArrayCallBack
                // implementations must handle null.
                callBack.resultBack(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONArray json = JSONObject.parseArray(response.body().string());
                    callBack.resultBack(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not a JSON array is reported as null, like a network failure.
                    onFailure(call, null);
                }
            }
        });
    }

    /**
     * 暂只实现单个POST请求，需要扩展可修改此处
     **/
    public static void httpPost(String url, String flag, Map<String, Object> dataMap,
                                final CallBack callBack) {
        RequestBody body = setRequestBody(flag, dataMap);                                       //传送数据
        Request request = new Request.Builder().post(body)                                      //请求体封装
                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                .addHeader("User-Agent", "beldalia_tcm").url(url).build();
        getHttpUtils().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject json = new JSONObject();
                json.put("exp", "网络连接失败");
                callBack.result(json);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = Objects.requireNonNull(JSON.parseObject(response.body().string()));
                    callBack.result(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, null);
                }
            }
        });
    }

    /**
     * Builds a form-encoded body. Only the flag "inquiry" adds fields: any other flag gives an
     * empty form, and a null flag throws NullPointerException at the switch. For "inquiry", every
     * key read below must be present with a non-null value, because each value is converted with
     * toString. The language field comes from CApplication, not from the map.
     */
    private static RequestBody setRequestBody(String flag, Map<String, Object> dataMap) {      //传送数据可添加case修改
        FormBody.Builder builder = new FormBody.Builder();                                      //请求体构造者
        switch (flag) {
            case "inquiry":
                builder.add("_d", "api");
                builder.add("_a", "enquiry");
                builder.add("f", "change");
                builder.add("id", dataMap.get("id").toString());
                builder.add("asid", dataMap.get("asid").toString());
                builder.add("lang", CApplication.getLang());
                builder.add("subject", dataMap.get("subject").toString());
                builder.add("intro", dataMap.get("intro").toString());
                builder.add("contact", dataMap.get("contact").toString());
                builder.add("company", dataMap.get("company").toString());
                builder.add("tel", dataMap.get("tel").toString());
                builder.add("email", dataMap.get("email").toString());
                builder.add("cas_no", dataMap.get("cas_no").toString());
                builder.add("address", dataMap.get("address").toString());
                break;
        }
        return builder.build();
    }

    // ======================回调接口========================
    public interface CallBack {
        /**
         * Never called with null by the methods above: the value is either the parsed object or
         * the "exp" failure object.
         */
        void result(JSONObject json);
    }

    public interface ArrayCallBack {
        /**
         * Receives the parsed array, or null after any network or parse failure.
         */
        void resultBack(JSONArray json);
    }
}
