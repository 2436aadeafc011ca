/*
 * Mutable holder of a lock object and a timestamp given at construction.
 */
package app.network;

public final class ThrottleState {
	public final Object lock;
	public long timestamp;
	/**
	 * Starts at Long.MIN_VALUE, the smallest long.
	 */
	public long lastRequest = Long.MIN_VALUE;

	public ThrottleState(long timestamp) {
		Object obj = new Object();
		this.lock = obj;
		this.timestamp = timestamp;
	}
}
