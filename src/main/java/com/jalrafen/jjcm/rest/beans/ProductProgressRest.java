/*
 * Names RestBean with its type argument fixed to ProductProgress, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.homepage.bean.ProductProgress;
import com.jalrafen.jjcm.rest.RestBean;

public class ProductProgressRest extends RestBean<ProductProgress> {
}
