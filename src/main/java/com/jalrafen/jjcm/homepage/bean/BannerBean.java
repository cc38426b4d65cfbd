package com.jalrafen.jjcm.homepage.bean;

import com.jalrafen.jjcm.model.Dto;

/**
 * A home banner: its image and the page it opens.
 */
public class BannerBean extends Dto {

    private String imageUrl;
    private String action;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAction() {
        return action;
    }
}
