/*
 * Names RestBean with its type argument fixed to HomePageBenchInfo, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.homepage.bean.HomePageBenchInfo;
import com.jalrafen.jjcm.rest.RestBean;

public class HomePageBenchInfoRest extends RestBean<HomePageBenchInfo> {

}
