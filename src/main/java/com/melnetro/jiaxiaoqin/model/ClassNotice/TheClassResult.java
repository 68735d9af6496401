/*
 * Wraps a ClassInfo and adds a grade name; the name and id are read through the wrapped object.
 */
package com.melnetro.jiaxiaoqin.model.ClassNotice;

import com.melnetro.netcore.model.response.BaseResult;

public class TheClassResult extends BaseResult {
	private ClassInfo clbum;
	private String gradeName;

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	/**
	 * Delegates to the wrapped ClassInfo, so setclbum must be called first; if clbum is null this
	 * throws NullPointerException.
	 */
	public String getname() {
		return this.clbum.getname();
	}

	public ClassInfo getclbum() {
		return clbum;
	}

	public void setclbum(ClassInfo clbum) {
		this.clbum = clbum;
	}

	/**
	 * Uses the same delegation as getname: the id comes from clbum, not from a field of this
	 * class.
	 */
	public int getId() {
		return this.clbum.getId();
	}

	
}
