/*
 * Holds one progress entry's title, content, date-time text and list of image strings. The fields
 * have getters only, so each one stays null unless whatever fills the object sets it.
 */
package com.jalrafen.jjcm.homepage.bean;

import com.jalrafen.jjcm.model.Dto;
import java.util.List;

/**
 * One project progress entry in full.
 */
public class ProductProgress extends Dto {

    private String title;
    private String content;
    private String dateTime;
    private List<String> imgs;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
