package com.cybevel.cloudinstitute.data;

/**
 * type defaults to 0, which matches neither Type constant, so a receiver must check for it.
 */
public class FinishEvent {

	public int type = 0;

	public FinishEvent() {

	}

	/**
	 * Constants to assign to type; they are plain ints and not an enum, so any other value can be
	 * set.
	 */
	public static class Type {
		public static final int RESULTS = 1;//finish result page
		public static final int AUTH = 2;//finish auth page
	}

}
