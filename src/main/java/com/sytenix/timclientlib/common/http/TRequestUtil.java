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

import u.c.a.a.a0;
import u.c.a.a.b0;
import u.c.a.a.e_2;
import u.c.a.a.f_2;
import u.c.a.a.p_2;
import u.c.a.a.u_2;
import u.c.a.a.v_2;
import u.c.a.a.w;
import u.c.a.a.z;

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
    private z request;
    private z.b requestBuilder;
    private w client;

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
        w.b clientBuilder = new w.b();
        clientBuilder.c(30L, TimeUnit.SECONDS);
        clientBuilder.d(30L, TimeUnit.SECONDS);
        clientBuilder.a(new HeaderInterceptor());
        client = clientBuilder.b();
        requestBuilder = new z.b();

        // If any file field is set, the upload body is used whatever httpMethod is. Otherwise only
        // POST, PUT, DELETE and GET are handled, and any other method adds neither a body nor a
        // query. A null httpMethod throws NullPointerException from the string switch.
        if (file == null && files == null && fileMap == null) {
            switch (httpMethod) {
                case "POST":
                    requestBuilder.k(createRequestBody());
                    break;
                case "PUT":
                    requestBuilder.l(createRequestBody());
                    break;
                case "DELETE":
                    requestBuilder.h(createRequestBody());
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
        requestBuilder.n(url);
        if (headers != null) {
            addHeaders();
        }
        // getInitOption() and getAdvanceParams() must not return null. The X-Virtual-Env header is
        // added after the caller's headers, and only when deBugEnv equals "ktTest".
        Map<String, Object> advanceParams = TIMBaseManager.getInstance().getInitOption().getAdvanceParams();
        if (advanceParams.containsKey("deBugEnv") && "ktTest".equals(advanceParams.get("deBugEnv"))) {
            requestBuilder.f("X-Virtual-Env", "dev.chat");
        }
        request = requestBuilder.g();
    }

    /**
     * 异步方式进行网络请求操作
     *
     * @return TRequestUtil（当前实例）
     */
    TRequestUtil enqueue() {
        //异步调用并设置回调函数
        client.q(request).a(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                // A null callback is allowed, and the result is then discarded.
                if (callback != null) {
                    callback.onError(call, e);
                }
            }

            @Override
            public void onResponse(e_2 call, b0 response) {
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
            client.i().a();
        }
    }

    /**
     * 创建请求body
     *
     * @return 请求body
     */
    private a0 createRequestBody() {
        a0 requestBody;
        // A non-empty jsonBody takes precedence, and params are then ignored for the body.
        if (!TextUtils.isEmpty(jsonBody)) {
            requestBody = a0.create(u_2.c("application/json; charset=utf-8"), jsonBody);
        } else {
            p_2.b builder = new p_2.b();
            if (params != null) {
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    // Params with null values are skipped here, as in the query and the multipart
                    // builders below.
                    if (value != null) {
                        builder.a(key, value);
                    }
                }
            }
            requestBody = builder.b();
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
                requestBuilder.f(key, headers.get(key));
            }
        }
    }

    /**
     * 直接上传指定路径存在的单个文件
     */
    private void setSingleFileBody() {
        // If the file does not exist, no body is set.
        if (file != null && file.exists()) {
            a0 fileBody = a0.create(u_2.c(mediaType), file);
            requestBuilder.k(new ProgressRequestBody(fileBody, callback));
        }
    }

    /**
     * 上传单个文件 带其它参数
     */
    private void setFileWithParams() {
        if (params != null && file != null) {
            v_2.a builder = new v_2.a();
            builder.e(v_2.f);

            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    builder.a(key, params.get(key));
                }
            }
            builder.b(fileFormKey, file.getName(), a0.create(u_2.c(mediaType), file));
            requestBuilder.k(new ProgressRequestBody(builder.d(), callback));
        }
    }

    /**
     * 上传文件列表,所有文件使用同一个key
     */
    private void setFileListBody() {
        if (files != null) {
            v_2.a builder = new v_2.a();
            builder.e(v_2.f);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        builder.a(key, params.get(key));
                    }
                }
            }
            for (File file : files) {
                builder.b(fileFormKey, file.getName(), a0.create(u_2.c(mediaType), file));
            }
            requestBuilder.k(builder.d());
        }
    }

    /**
     * 上传文件列表,并且每个文件有不同的key
     */
    private void setFileMapBody() {
        if (fileMap != null) {
            v_2.a builder = new v_2.a();
            builder.e(v_2.f);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        builder.a(key, params.get(key));
                    }
                }
            }
            for (String key : fileMap.keySet()) {
                // Each fileMap key becomes that file's form field name, and all files share one
                // mediaType.
                builder.b(key, fileMap.get(key).getName(), a0.create(u_2.c(mediaType), fileMap.get(key)));
            }
            requestBuilder.k(builder.d());
        }
    }
}
