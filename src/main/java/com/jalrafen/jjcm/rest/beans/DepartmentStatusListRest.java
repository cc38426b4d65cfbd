/*
 * Names RestBean with its type argument fixed to an ArrayList of DepartmentStatusBean items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.DepartmentStatusBean;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.ArrayList;

public class DepartmentStatusListRest extends RestBean<ArrayList<DepartmentStatusBean>> {
}
