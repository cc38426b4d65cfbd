/*
 * Holds the two URLs returned for an uploaded image, a small version and the original, and prints
 * itself as JSON through Dto.
 */
package com.jalrafen.jjcm.model;

public class ImageUploadResponse extends Dto {


    private String fileSUrl;// 小图URL;
    private String fileOrgUrl;// 原图URL;

    public String getFileSUrl() {
        return fileSUrl;
    }

    public void setFileSUrl(String fileSUrl) {
        this.fileSUrl = fileSUrl;
    }

    public String getFileOrgUrl() {
        return fileOrgUrl;
    }

    public void setFileOrgUrl(String fileOrgUrl) {
        this.fileOrgUrl = fileOrgUrl;
    }
}
