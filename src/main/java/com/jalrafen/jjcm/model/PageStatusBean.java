package com.jalrafen.jjcm.model;

/**
 * Paging request sent under "page": the offset of the first row (pId) and the page size.
 */
public class PageStatusBean extends Dto {

    private int pId;
    private int size;

    public PageStatusBean() {
        this(0, 10);
    }

    public PageStatusBean(int pId, int size) {
        this.pId = pId;
        this.size = size;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
