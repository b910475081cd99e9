/*
 * This holds only these six fields, while the library's LocalMedia also carries duration, crop
 * path and more.
 */
package com.luck.picture.lib.entity;

/**
 * Part of the PictureSelector stand-in: one picked item.
 */
public class LocalMedia {

    private String path;
    private String compressPath;
    private boolean compressed;
    private int mimeType;
    private String pictureType;
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
