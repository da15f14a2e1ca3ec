// Stand-in for the Google Mobile Ads SDK's AdSize: an ad's size in dp.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int height;

	/**
	 * The width is discarded, unlike the real AdSize, which keeps it.
	 */
	public AdSize(int width, int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
