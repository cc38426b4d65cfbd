/*
 * Holds one list entry: its id, title, content, date-time text and list of image strings. Every
 * field but progressId has a setter. progressId has only a getter, so it stays 0 unless whatever
 * fills the object sets it.
 */
package com.jalrafen.jjcm.homepage.bean;

import com.jalrafen.jjcm.model.Dto;
import java.util.List;

/**
 * One entry of the project progress list.
 */
public class ProjectProgressBean extends Dto {

    private long progressId;
    private String title;
    private String content;
    private String dateTime;
    private List<String> imgs;

    public long getProgressId() {
        return progressId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * The list is stored as given, so later changes to it show through getImgs.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
