/*
 * Names RestBean with its type argument fixed to a PageResponseBean holding ProjectProgressBean
 * items, as a plain named class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.rest.RestBean;

public class ProjectProgressPageResponseRest extends RestBean<PageResponseBean<ProjectProgressBean>> {
}
