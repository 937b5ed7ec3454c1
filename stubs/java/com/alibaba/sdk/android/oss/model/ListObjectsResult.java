package com.alibaba.sdk.android.oss.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the OSS SDK's listing answer (see OSSClient). */
public class ListObjectsResult {
    private final List<OSSObjectSummary> objectSummaries = new ArrayList<>();

    public List<OSSObjectSummary> getObjectSummaries() {
        return objectSummaries;
    }
}
