/*
 * Holds the share channel and the Bitmap to share, handed to the share adapter's share call.
 */
package com.meltevia.integrate.bean;

import android.graphics.Bitmap;

public class ShareParams {
	private int shareChannel;
	private Bitmap shareBitmap;

	public int getShareChannel() {
		return shareChannel;
	}

	public void setShareChannel(int shareChannel) {
		this.shareChannel = shareChannel;
	}

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}

	public void setShareBitmap(Bitmap shareBitmap) {
		this.shareBitmap = shareBitmap;
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("shareChannel:" + shareChannel);
		// The bitmap is printed through its own toString, not as pixel data; an unset bitmap
		// prints null.
		sb.append(";shareBitmap:" + shareBitmap);
		return sb.toString();
	}
}
