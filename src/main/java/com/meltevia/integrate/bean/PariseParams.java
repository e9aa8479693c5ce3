/*
 * Carries the face image URL for a praise request, printed as mainFaceUrl:<value>.
 */
package com.meltevia.integrate.bean;

public class PariseParams {
	private String mainFaceUrl;

	public String getMainFaceUrl() {
		return mainFaceUrl;
	}

	public void setMainFaceUrl(String mainFaceUrl) {
		this.mainFaceUrl = mainFaceUrl;
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		// Prints mainFaceUrl:null when no URL has been set.
		sb.append("mainFaceUrl:" + mainFaceUrl);
		return sb.toString();
	}
}
