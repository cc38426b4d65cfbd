/*
 * Holds one user message; only the read flag has a setter, so it is the one field other code can
 * change once the object has been filled in.
 */
package com.jalrafen.jjcm.model;

/**
 * A user message; time is in milliseconds.
 */
public class Message extends Dto {

    private long messageId;
    private String title;
    private String content;
    private long time;
    private boolean readed;

    public long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public boolean getReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
