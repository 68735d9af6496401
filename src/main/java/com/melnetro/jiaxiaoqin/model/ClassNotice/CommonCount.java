/*
 * Holds a ThirdId and ThirdType pair, both as strings, on top of BaseResult, with plain getters
 * and setters and no checks.
 */
package com.melnetro.jiaxiaoqin.model.ClassNotice;

import com.melnetro.netcore.model.response.BaseResult;

public class CommonCount extends BaseResult {
	private String ThirdId;
	private String ThirdType;
	public String getThirdType() {
		return ThirdType;
	}
	public void setThirdType(String thirdType) {
		ThirdType = thirdType;
	}
	public String getThirdId() {
		return ThirdId;
	}
	public void setThirdId(String thirdId) {
		ThirdId = thirdId;
	}
}
