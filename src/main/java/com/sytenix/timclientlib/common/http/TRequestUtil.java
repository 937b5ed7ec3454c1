package com.sytenix.timclientlib.common.http;

import android.net.Uri;
import android.text.TextUtils;

import com.sytenix.timclientlib.common.http.header.HeaderInterceptor;
import com.sytenix.timclientlib.common.http.request.ProgressRequestBody;
import com.sytenix.timclientlib.manager.TIMBaseManager;
import com.sytenix.timclientlib.utils.TLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类
 */
public class TRequestUtil {
    private String url;
    private String jsonBody;
    private File file;
    private List<File> files;
    private Map<String, String> params;
    private Map<String, File> fileMap;
    private String fileFormKey;
    private String mediaType;
    private String httpMethod;
    private TCallBackUtil callback;
    private Map<String, String> headers;
    private Request request;
    private Request.Builder requestBuilder;
    private OkHttpClient client;

    /**
     * 构建普通类型的request
     *
     * @param httpMethod 请求类型 example：GET或者POST
     * @param url        接口地址
     * @param params     所需参数
     * @param headers    请求头
     * @param callback   接口回调
     */
    TRequestUtil(String httpMethod, String url, Map<String, String> params, Map<String, String> headers, TCallBackUtil callback) {
        this(httpMethod, url, null, null, null, null, null, null, params, headers, callback);
    }

    /**
     * 构建body为json字符串类型的request
     *
     * @param httpMethod 请求类型 example：GET或者POST
     * @param url        接口地址
     * @param jsonBody   jsonBody
     * @param headers    请求头
     * @param callback   接口回调
     */
    TRequestUtil(String httpMethod, String url, String jsonBody, Map<String, String> params, TCallBackUtil callback) {
        // The map passed here lands in the headers slot and params stays null, so no query or form
        // fields are sent and the log line has no query part.
        this(httpMethod, url, jsonBody, null, null, null, null, null, null, params, callback);
    }

    /**
     * 构建上传单个文件,可以有参数的request
     *
     * @param httpMethod  请求类型 example：POST
     * @param url         接口地址
     * @param params      所需参数
     * @param file        上传的文件
     * @param fileFormKey file所对应的key(后台需要)
     * @param mediaType   文件类型
     * @param callback    接口回调
     */
    TRequestUtil(String httpMethod, String url, Map<String, String> params, File file, String fileFormKey, String mediaType, Map<String, String> headers, TCallBackUtil callback) {
        this(httpMethod, url, null, file, null, fileFormKey, null, mediaType, params, headers, callback);
    }

    /**
     * 构建上传多个文件,可以有参数的request
     *
     * @param httpMethod  请求类型 example：POST
     * @param url         接口地址
     * @param params      所需参数
     * @param files       上传的文件集合
     * @param fileFormKey files所对应的key(后台需要)
     * @param mediaType   文件类型
     * @param callback    接口回调
     */
    TRequestUtil(String httpMethod, String url, Map<String, String> params, List<File> files, String fileFormKey, String mediaType, Map<String, String> headers, TCallBackUtil callback) {
        this(httpMethod, url, null, null, files, fileFormKey, null, mediaType, params, headers, callback);
    }

    /**
     * 构建上传多个文件,可以有参数的request
     *
     * @param httpMethod 请求类型  example：POST
     * @param url        接口地址
     * @param params     所需参数
     * @param fileMap    上传的文件集合,每个file拥有不同的key
     * @param mediaType  文件类型
     * @param callback   接口回调
     */
    TRequestUtil(String httpMethod, String url, Map<String, String> params, Map<String, File> fileMap, String mediaType, Map<String, String> headers, TCallBackUtil callback) {
        this(httpMethod, url, null, null, null, null, fileMap, mediaType, params, headers, callback);
    }


    /**
     * 具体构建实现类
     *
     * @param httpMethod  请求类型 example：GET或者POST
     * @param url         接口地址
     * @param jsonBody    jsonBody
     * @param file        上传的文件
     * @param files       上传的文件集合
     * @param fileFormKey file所对应的key(后台需要)
     * @param fileMap     上传的文件集合,每个file拥有不同的key
     * @param mediaType   文件类型
     * @param params      所需参数
     * @param callback    接口回调
     * @param headers     请求头
     */
    TRequestUtil(String httpMethod, String url, String jsonBody, File file, List<File> files, String fileFormKey, Map<String, File> fileMap, String mediaType, Map<String, String> params, Map<String, String> headers, TCallBackUtil callback) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.jsonBody = jsonBody;
        this.file = file;
        this.files = files;
        this.fileFormKey = fileFormKey;
        this.fileMap = fileMap;
        this.mediaType = mediaType;
        this.params = params;
        this.callback = callback;
        this.headers = headers;
        // buildRequest reads every field set above, so these assignments must come first.
        buildRequest();
        String logUrl = "request-url:\n" + url;
        if (params != null) {
            logUrl += "?" + THttpParameterUtils.formatUrlMapGetLoginParameter(params, false, false);
        }
        TLogUtils.i(logUrl);
    }

    /**
     * 构建request请求
     */
    private void buildRequest() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new HeaderInterceptor());
        client = clientBuilder.build();
        requestBuilder = new Request.Builder();

        // If any file field is set, the upload body is used whatever httpMethod is. Otherwise only
        // POST, PUT, DELETE and GET are handled, and any other method adds neither a body nor a
        // query. A null httpMethod throws NullPointerException from the string switch.
        if (file == null && files == null && fileMap == null) {
            switch (httpMethod) {
                case "POST":
                    requestBuilder.post(createRequestBody());
                    break;
                case "PUT":
                    requestBuilder.put(createRequestBody());
                    break;
                case "DELETE":
                    requestBuilder.delete(createRequestBody());
                    break;
                case "GET":
                    appendQueryParams();
                    break;
            }
        } else {
            // Only the first non-null of file, files and fileMap is used, in that order.
            setUploadBody();
        }
        // The url is applied after appendQueryParams because that method rewrites url.
        requestBuilder.url(url);
        if (headers != null) {
            addHeaders();
        }
        // getInitOption() and getAdvanceParams() must not return null. The X-Virtual-Env header is
        // added after the caller's headers, and only when deBugEnv equals "ktTest".
        Map<String, Object> advanceParams = TIMBaseManager.getInstance().getInitOption().getAdvanceParams();
        if (advanceParams.containsKey("deBugEnv") && "ktTest".equals(advanceParams.get("deBugEnv"))) {
            requestBuilder.addHeader("X-Virtual-Env", "dev.chat");
        }
        request = requestBuilder.build();
    }

    /**
     * 异步方式进行网络请求操作
     *
     * @return TRequestUtil（当前实例）
     */
    TRequestUtil enqueue() {
        //异步调用并设置回调函数
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null callback is allowed, and the result is then discarded.
                if (callback != null) {
                    callback.onError(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    callback.onSeccess(call, response);
                } else {
                    // Nobody reads the discarded response, so it is closed to free the connection.
                    response.close();
                }

            }
        });
        return this;
    }

    /**
     * 取消所有请求操作
     */
    public void cancelAllRequest() {
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    /**
     * 创建请求body
     *
     * @return 请求body
     */
    private RequestBody createRequestBody() {
        RequestBody requestBody;
        // A non-empty jsonBody takes precedence, and params are then ignored for the body.
        if (!TextUtils.isEmpty(jsonBody)) {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    // Params with null values are skipped here, as in the query and the multipart
                    // builders below.
                    if (value != null) {
                        builder.add(key, value);
                    }
                }
            }
            requestBody = builder.build();
        }
        return requestBody;

    }

    /**
     * 设置上传文件的body
     */
    private void setUploadBody() {
        if (file != null) {
            // Only single-file uploads are wrapped in ProgressRequestBody. List and map uploads
            // report no progress.
            if (params == null) {
                //直接上传单个文件
                setSingleFileBody();
            } else {
                //上传单个文件 带其它参数
                setFileWithParams();
            }
        } else if (files != null) {
            //上传文件列表
            setFileListBody();
        } else if (fileMap != null) {
            //上传文件列表,并且每个文件有不同的key
            setFileMapBody();
        }

    }

    /**
     * 添加get请求的参数
     */
    private void appendQueryParams() {
        if (params != null) {
            // Params are appended in map iteration order, without sorting, each key and value
            // percent-encoded; params with null values are skipped, as in the form body. With an
            // empty map, the substring removes the lone "?" and leaves url unchanged.
            url += "?";
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    url += Uri.encode(key) + "=" + Uri.encode(value) + "&";
                }
            }
            url = url.substring(0, url.length() - 1);
        }
    }

    /**
     * 添加Header
     */
    private void addHeaders() {
        if (headers != null) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
    }

    /**
     * 直接上传指定路径存在的单个文件
     */
    private void setSingleFileBody() {
        // If the file does not exist, no body is set.
        if (file != null && file.exists()) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(mediaType), file);
            requestBuilder.post(new ProgressRequestBody(fileBody, callback));
        }
    }

    /**
     * 上传单个文件 带其它参数
     */
    private void setFileWithParams() {
        if (params != null && file != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    builder.addFormDataPart(key, params.get(key));
                }
            }
            builder.addFormDataPart(fileFormKey, file.getName(), RequestBody.create(MediaType.parse(mediaType), file));
            requestBuilder.post(new ProgressRequestBody(builder.build(), callback));
        }
    }

    /**
     * 上传文件列表,所有文件使用同一个key
     */
    private void setFileListBody() {
        if (files != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
            }
            for (File file : files) {
                builder.addFormDataPart(fileFormKey, file.getName(), RequestBody.create(MediaType.parse(mediaType), file));
            }
            requestBuilder.post(builder.build());
        }
    }

    /**
     * 上传文件列表,并且每个文件有不同的key
     */
    private void setFileMapBody() {
        if (fileMap != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
            }
            for (String key : fileMap.keySet()) {
                // Each fileMap key becomes that file's form field name, and all files share one
                // mediaType.
                builder.addFormDataPart(key, fileMap.get(key).getName(), RequestBody.create(MediaType.parse(mediaType), fileMap.get(key)));
            }
            requestBuilder.post(builder.build());
        }
    }
}
