package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {

	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	// The engine's GL thread is not part of this project, so this posts to the main thread too.
	public static void runOnGLThread(Runnable r) {
		runOnMainThread(r);
	}

}
