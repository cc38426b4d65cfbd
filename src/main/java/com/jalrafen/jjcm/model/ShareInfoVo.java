/*
 * Holds the read-only content of an invite share: a title and text, the link, and two image
 * fields, image and imageBig, each returned as given with no checks.
 */
package com.jalrafen.jjcm.model;

/**
 * What an invite share shows: title, text, link and images.
 */
public class ShareInfoVo extends Dto {

    private String title;
    private String content;
    private String url;
    private String image;
    private String imageBig;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getImageBig() {
        return imageBig;
    }
}
