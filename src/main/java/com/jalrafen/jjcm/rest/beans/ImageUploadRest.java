/*
 * Names RestBean with its type argument fixed to ImageUploadResponse, as a plain class.
 */
package com.jalrafen.jjcm.rest.beans;

import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.rest.RestBean;

public class ImageUploadRest extends RestBean<ImageUploadResponse> {

}
