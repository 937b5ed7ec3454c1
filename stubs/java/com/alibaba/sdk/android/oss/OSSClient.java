/*
 * List requests go out with no Authorization header, unlike the SDK, which signs every request
 * with the credentials; here only presigned URLs use them.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;
import android.util.Xml;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Aliyun OSS SDK's client (not served by a registry), path style against the
 * endpoint: the listing is GET endpoint/bucket?prefix=..&amp;max-keys=.. answered with a
 * ListBucketResult document, read on a worker thread; a presigned URL is
 * endpoint/bucket/key?Expires=..&amp;OSSAccessKeyId=..&amp;Signature=.. signed with HMAC-SHA1.
 */
public class OSSClient implements OSS {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private final HttpUrl endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final OkHttpClient http;

    /**
     * The context argument is unused here.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = HttpUrl.get(endpoint);
        this.credentialProvider = credentialProvider;
        this.conf = conf;
        http = new OkHttpClient.Builder()
                .connectTimeout(conf.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public void asyncListObjects(ListObjectsRequest request, OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        WORKER.execute(() -> {
            HttpUrl url = endpoint.newBuilder().addPathSegment(request.getBucketName())
                    .addQueryParameter("prefix", request.getPrefix())
                    .addQueryParameter("max-keys", String.valueOf(request.getMaxKeys()))
                    .build();
            ClientException clientException = null;
            for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
                try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // The status code survives only inside the message; the SDK's
                        // ServiceException also exposes status code, error code and request id
                        // separately.
                        callback.onFailure(request, null, new ServiceException(response.code() + " " + body));
                        return;
                    }
                    callback.onSuccess(request, parse(body));
                    return;
                } catch (IOException e) {
                    clientException = new ClientException(e.getMessage(), e);
                } catch (Exception e) {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                    return;
                }
            }
            callback.onFailure(request, clientException, null);
        });
    }

    private static ListObjectsResult parse(String xml) throws Exception {
        ListObjectsResult result = new ListObjectsResult();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Only object keys are read; the SDK also fills size, ETag and modification time and
            // the listing's truncation and next marker.
            if (event == XmlPullParser.START_TAG && "Key".equals(parser.getName())) {
                OSSObjectSummary summary = new OSSObjectSummary();
                summary.setKey(parser.nextText());
                result.getObjectSummaries().add(summary);
            }
        }
        return result;
    }

    @Override
    public String presignConstrainedObjectURL(String bucketName, String objectKey, long expiredTimeInSeconds) throws ClientException {
        String expires = String.valueOf(System.currentTimeMillis() / 1000 + expiredTimeInSeconds);
        String canonical = "GET\n\n\n" + expires + "\n/" + bucketName + "/" + objectKey;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentialProvider.getAccessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            return endpoint.newBuilder().addPathSegment(bucketName).addPathSegments(objectKey)
                    .addQueryParameter("Expires", expires)
                    .addQueryParameter("OSSAccessKeyId", credentialProvider.getAccessKeyId())
                    .addQueryParameter("Signature", signature)
                    .build().toString();
        } catch (Exception e) {
            throw new ClientException(e.getMessage(), e);
        }
    }
}
