package com.jalrafen.jjcm.model;

/**
 * One page of a list answer that also tells whether more pages follow.
 */
public class PageResponseBean<T> extends PageDtoBean<T> {

    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }
}
