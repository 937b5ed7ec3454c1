/*
 * Wraps a single OSS SDK client and offers two operations on one fixed bucket: an asynchronous
 * listing of the entries one level below a key prefix, and a synchronous presigned download URL
 * for an object key. The client is built once, inside the private constructor reached through the
 * holder class, after loadCredentials has filled the two static key fields from string resources.
 * Because of that, getInstance needs the App instance to exist already. Listing results reach the
 * caller only through a ResultCallback, where null means the request failed and a list means it
 * succeeded.
 */
package com.melrivel.motuoche.util.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.melrivel.motuoche.App;
import com.melrivel.motuoche.R;

import java.util.ArrayList;
import java.util.List;

public class OssClient {
    private final OSS ossClient;
    /**
     * Static and public, and filled by loadCredentials during construction, so both fields stay
     * empty until getInstance is first called.
     */
    public static String accessKeyId = "";
    public static String accessKeySecret = "";

    /**
     * Reads both keys from string resources and strips fixed fragments out of each one. It must
     * run before the credential provider is created in the constructor, which reads these fields.
     */
    private void loadCredentials() {
        accessKeyId = App.getInstance().getString(R.string.accessKeyId);
        accessKeySecret = App.getInstance().getString(R.string.accessKeySecret);

        accessKeyId = accessKeyId.replace("29f", "");
        accessKeyId = accessKeyId.replace("uy7", "");


        accessKeySecret = accessKeySecret.replace("iu9", "");
        accessKeySecret = accessKeySecret.replace("Xds", "");

    }

    /**
     * The holder idiom delays construction until the first call and relies on class
     * initialization, so the client is created exactly once even with concurrent callers.
     */
    public static OssClient getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void listFiles(String prefix, ResultCallback<List<OssFile>> callback) {
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest();
        //设置requst参数
        listObjectsRequest.setBucketName("example-bucket");
        listObjectsRequest.setPrefix(prefix);
        // Only one page is requested and no continuation marker is sent, so keys beyond the first
        // 500 that match the prefix never reach the filter below.
        listObjectsRequest.setMaxKeys(500);

        ossClient.asyncListObjects(listObjectsRequest, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                if (callback != null) {
                    // Keeps keys exactly one segment deeper than the prefix. For example,
                    // "videos/cars" splits into 2 parts, so level is 3: "videos/cars/a.mp4" is
                    // kept and "videos/cars/x/b.mp4" (4 parts) is dropped. Java's split drops
                    // trailing empty strings, so "videos/" also gives level 2, and a folder key
                    // such as "videos/sub/" is kept with the name "sub".
                    int level = prefix.split("/").length + 1;
                    List<OssFile> ossFiles = new ArrayList<>();
                    List<OSSObjectSummary> objectSummaries = result.getObjectSummaries();
                    for (OSSObjectSummary objectSummary : objectSummaries) {
                        String key = objectSummary.getKey();
                        String[] split = key.split("/");
                        if (split.length == level) {
                            OssFile ossFile = new OssFile();
                            // The name is the last path segment. The id is the full object key,
                            // which is the value getSignedUrl expects.
                            ossFile.setFileName(split[split.length - 1]);
                            ossFile.setFileId(key);

                            ossFiles.add(ossFile);
                        }
                    }
                    callback.onResult(ossFiles);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
                if (callback != null) {
                    // Null signals a client or service failure, which callers can tell apart from
                    // an empty list that means no matching keys.
                    callback.onResult(null);
                }
            }
        });
    }


    public String getSignedUrl(String objectKey) {
        String url = null;
        try {
            // The link stays valid for 3600 * 24 = 86400 seconds, one day.
            url = ossClient.presignConstrainedObjectURL("example-bucket", objectKey, 3600 * 24);
        } catch (ClientException e) {
            // On a signing failure the exception is only printed, and the method returns null.
            e.printStackTrace();
        }
        return url;
    }


    private static class InstanceHolder {
        private static final OssClient INSTANCE = new OssClient();
    }

    /**
     * Connections retry up to 3 times, with 15-second connect and socket timeouts and CRC64
     * checking. The endpoint comes from a string resource.
     */
    private OssClient() {
        loadCredentials();
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(3);
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setHttpDnsEnable(false);
        conf.setCheckCRC64(true);
        ossClient = new OSSClient(App.getInstance(), App.getInstance().getString(R.string.server_address),
                credentialProvider, conf);
        new OSSClient(App.getInstance(), "https://oss-cn-hangzhou.aliyuncs.com",
                credentialProvider, conf);

    }
}
