/*
 * Holds one lazily built OkHttpClient shared by every caller and offers asynchronous GET and JSON
 * POST helpers. Each helper enqueues a request and hands the reply to an OkHttp Callback on a
 * dispatcher thread. The client runs its application interceptors in the order they were added:
 * host rewrite, logging, a fixed source header, retry, then buffering, so each retry goes back
 * through buffering. getInstance and getOkHttpClient each create their object only once. The
 * wrapper holds no state of its own, so every caller ends up on the same client.
 */
package com.zenriria.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtil {
    private static OkHttpUtil okHttpUtil;
    private static OkHttpClient okHttpClient;

    private static final String TAG = "OkHttpUtil";

    private OkHttpUtil() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from making two objects.
     */
    public static OkHttpUtil getInstance() {
        if (okHttpUtil == null) {
            synchronized (OkHttpUtil.class) {
                if (okHttpUtil == null) {
                    okHttpUtil = new OkHttpUtil();
                }
            }
        }
        return okHttpUtil;
    }

    /**
     * It is synchronized on the class, so concurrent first calls build only one client; later
     * calls return that same client, so the settings here apply to every request.
     */
    private static synchronized OkHttpClient getOkHttpClient() {
        if (null == okHttpClient) {
            // log拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                }
            });
            // At BODY level the interceptor writes the headers and full bodies of each exchange to
            // the logger above.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The pool keeps up to 10 idle connections and drops each one after it has gone unused
            // for 10 minutes.
            ConnectionPool connectionPool = new ConnectionPool(10, 10, TimeUnit.MINUTES);

            okHttpClient = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(new HostInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request originalRequest = chain.request();
                            Request request = originalRequest.newBuilder()
                                    .addHeader("source", "android")
                                    .build();
                            // Every request carries the header source: android after any host
                            // rewrite; addHeader adds rather than replaces, so a source header
                            // already present also stays.
                            return chain.proceed(request);

                        }
                    })
                    .addInterceptor(new RetryInterceptor(3))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new BufferingInterceptor())
                    .connectionPool(connectionPool)
                    .build();
            // 设置最大并发请求数
            okHttpClient.dispatcher().setMaxRequests(100);
            // Calls beyond 100 in flight, or beyond 10 to one host, wait in the dispatcher's queue
            // instead of failing.
            okHttpClient.dispatcher().setMaxRequestsPerHost(10);
        }
        return okHttpClient;
    }

    // 以JSON方式提交post请求
    public void doPost(String url, Map<String, String> params, Callback callback) {
        OkHttpClient client = getOkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        // Gson turns the map into one flat JSON object, e.g. {"cid":"7","uid":"42"}. This create
        // form encodes the text as UTF-8 when the media type names no charset.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Request request = new Request.Builder()
                .url(url).post(body).build();
        client.newCall(request).enqueue(callback);
    }


    /**
     * When the system property zenriria.server is set (e.g. http://host:port), every request goes
     * to that server with its own path and query; unset, the code's URLs stand.
     */
    private static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = HttpUrl.parse(System.getProperty("zenriria.server", ""));
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    // 自定义拦截器
    public static class BufferingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(chain.request());
            MediaType mediaType = response.body().contentType();
            // The whole body is read into memory here, and string() closes the original body, so a
            // fresh body with the same content type is rebuilt from this text below.
            String content = response.body().string();
            if ("POST".equals(request.method())) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    sb.delete(sb.length() - 1, sb.length());
                }
            }
            // 响应体已被读取，需重新构建
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    }

    public static class RetryInterceptor implements Interceptor {
        // 最大重试次数
        private int maxRetries;

        /**
         * maxRetries counts the extra attempts after the first, so a value of 0 sends each request
         * once.
         */
        public RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            // 当前请求已重试次数
            int retryCount = 0;
            // Retries run only on non-2xx responses, so one request can be sent up to 1 +
            // maxRetries times, e.g. 4 attempts with RetryInterceptor(3). An IOException from
            // proceed is not caught here and ends the loop at once.
            while (!response.isSuccessful() && retryCount < maxRetries) {
                retryCount++;
                response = chain.proceed(request);
            }
            return response;
        }
    }

    /**
     * get
     *
     * @param url 请求的url
     */
    public void doGet(String url, Map<String, String> params, Callback callback) {
        OkHttpClient okHttpClient = getOkHttpClient();
        // HttpUrl.parse returns null for text it cannot read as an http or https URL, so url must
        // be absolute.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes each key and value, and the parameters follow
                // the map's iteration order.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        Request request = new Request.Builder().url(urlBuilder.build()).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public void doGet(String url, Callback callback) {
        OkHttpClient okHttpClient = getOkHttpClient();
        // The url string goes to the builder as it is, so any query it carries must already be
        // encoded; unlike the other doGet, nothing is appended to it.
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

}
