/*
 * Names RestBean with its type argument fixed to a PageDtoBean holding ProfitRecord items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.rest.RestBean;

public class ProfitRecordPageRest extends RestBean<PageDtoBean<ProfitRecord>> {

}
