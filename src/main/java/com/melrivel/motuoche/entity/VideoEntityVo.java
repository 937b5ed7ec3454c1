/*
 * Stores a video's database id and title as a LitePal record, so the save and query methods of
 * LitePalSupport apply to it.
 */
package com.melrivel.motuoche.entity;

import org.litepal.crud.LitePalSupport;

public class VideoEntityVo extends LitePalSupport {
    private String dbId;
    private String title;

    public String getDbId() {
        return dbId;
    }

    public String getTitle() {
        return title;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
