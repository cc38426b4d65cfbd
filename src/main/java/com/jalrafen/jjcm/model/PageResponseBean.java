package com.jalrafen.jjcm.model;

import java.util.List;

/**
 * One page of a list answer that also tells whether more pages follow.
 */
public class PageResponseBean<T> extends Dto {

    private List<T> dataList;
    private boolean hasMore;

    public List<T> getDataList() {
        return dataList;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
