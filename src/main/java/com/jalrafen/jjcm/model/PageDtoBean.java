package com.jalrafen.jjcm.model;

import java.util.List;

/**
 * One page of a list answer (the "dataList" of the paged endpoints).
 */
public class PageDtoBean<T> extends Dto {

    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
