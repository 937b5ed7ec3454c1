/*
 * Parcelable value object for one stored object, as produced by OssClient.listFiles. fileName
 * holds the last key segment and fileId holds the full object key. cover is carried along but is
 * not set by the listing. writeToParcel and the Parcel constructor handle the three strings in the
 * same order, so any new field has to be added to both at the same position.
 */
package com.melrivel.motuoche.util.oss;

import android.os.Parcel;
import android.os.Parcelable;

public class OssFile implements Parcelable {
    private String fileName;
    /**
     * Full object key, suitable for OssClient.getSignedUrl.
     */
    private String fileId;
    private String cover;


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order fileName, fileId, cover must match the reads in the Parcel constructor
        // exactly.
        dest.writeString(this.fileName);
        dest.writeString(this.fileId);
        dest.writeString(this.cover);
    }

    public OssFile() {
    }

    protected OssFile(Parcel in) {
        this.fileName = in.readString();
        this.fileId = in.readString();
        this.cover = in.readString();

    }

    /**
     * Parcelable requires a static CREATOR field, which Android uses to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<OssFile> CREATOR = new Parcelable.Creator<OssFile>() {
        @Override
        public OssFile createFromParcel(Parcel source) {
            return new OssFile(source);
        }

        @Override
        public OssFile[] newArray(int size) {
            return new OssFile[size];
        }
    };
}
