/*
 * Runs GlobalConfig.save at the lowest thread priority; saveInBackground starts it on a fresh
 * thread.
 */
package com.garridor.android.util.config;

class GlobalConfigSaver implements Runnable
{
	public GlobalConfigSaver() {
	}
	public void run() {
		android.os.Process.setThreadPriority(19); // 设置线程的优先级
		GlobalConfig.save();
	}
}
