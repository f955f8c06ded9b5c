/* Stand-in for the platform's extras (see DataSdk): the channel type that this platform holds. */
package com.datasdk;

public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return 3;
	}
}
