/*
 * Runs subclass work off the caller's thread. start passes the runnable built in the constructor
 * to zzcbg.zza.zza and returns that call's result. workerThread is set from outside through the
 * static setter.
 */
package app.network;

import com.google.android.gms.internal.ads.zzcbg;

import r5.TaskRunnable;

public abstract class AsyncTask {
	private final Runnable task;
	/**
	 * Declared volatile, so a thread reading it sees the latest thread stored by setWorkerThread.
	 */
	private volatile Thread workerThread;

	public AsyncTask() {
		this.task = new TaskRunnable(this, 2);
	}

	public static void setWorkerThread(AsyncTask asyncTask, Thread thread) {
		asyncTask.workerThread = thread;
	}

	public abstract void doWork();

	public com.google.common.util.concurrent.m0_2 start() {
		return zzcbg.zza.zza(this.task);
	}
}
