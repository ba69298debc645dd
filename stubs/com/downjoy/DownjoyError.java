// Stand-in for Downjoy's SDK, which no registry serves: an error code and its message.
package com.downjoy;

public class DownjoyError {
	private int mErrorCode;
	private String mErrorMessage;

	public DownjoyError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getMErrorCode() {
		return mErrorCode;
	}

	public String getMErrorMessage() {
		return mErrorMessage;
	}

}
