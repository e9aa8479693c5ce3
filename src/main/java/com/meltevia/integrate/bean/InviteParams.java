/*
 * Holds the invite channel, link and image URL handed to the share adapter's invite call, and
 * renders them as key:value pairs joined by semicolons.
 */
package com.meltevia.integrate.bean;

public class InviteParams {
	private int inviteChannel;
	private String inviteUrl;
	private String inviteImageUrl;

	public int getInviteChannel() {
		return inviteChannel;
	}

	public void setInviteChannel(int inviteChannel) {
		this.inviteChannel = inviteChannel;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	public String getInviteImageUrl() {
		return inviteImageUrl;
	}

	public void setInviteImageUrl(String inviteImageUrl) {
		this.inviteImageUrl = inviteImageUrl;
	}

	@Override
	public final String toString() {
		// For example, channel 1 with no URLs set gives
		// inviteChannel:1;inviteUrl:null;inviteImageUrl:null.
		StringBuffer sb = new StringBuffer();
		sb.append("inviteChannel:" + inviteChannel);
		sb.append(";inviteUrl:" + inviteUrl);
		sb.append(";inviteImageUrl:" + inviteImageUrl);
		return sb.toString();
	}
}
