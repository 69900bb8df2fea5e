/*
 * Declares a pair of hooks, init and release, each of which takes an Android Context.
 */
package com.dalneto.zhongkedai.api;

import android.content.Context;

public abstract interface ContextLifecycle {
	public abstract void init(Context paramContext);

	public abstract void release(Context paramContext);
}
