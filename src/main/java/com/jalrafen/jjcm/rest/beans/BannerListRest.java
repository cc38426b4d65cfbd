/*
 * Names RestBean with its type argument fixed to an ArrayList of BannerBean items.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.homepage.bean.BannerBean;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.ArrayList;

public class BannerListRest extends RestBean<ArrayList<BannerBean>> {

}
