/*
 * Transfer object holding a single boolean result flag, read and written through its accessors.
 */
package com.jalrafen.jjcm.login.bean;

import com.jalrafen.jjcm.model.Dto;

public class VerifyResultBean extends Dto {

	boolean result;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
