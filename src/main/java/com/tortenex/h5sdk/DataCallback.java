package com.tortenex.h5sdk;

/**
 * Answer of an h5sdk data request, given on the main thread.
 */
public interface DataCallback<T> {

	void onCouponsLoaded(T data);

	/**
	 * The server answered, but with an error or with data that could not be read.
	 */
	void onError(String error);

	/**
	 * No answer came (network error).
	 */
	void onLoadError(Exception error);
}
