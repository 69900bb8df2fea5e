// A stand-in for the hyl.hkit SDK, which no registry serves.
package hyl.hkit.core;

import android.content.Context;

public class HkitManager {
	private Context context;

	public void attach(Context context) {
		this.context = context;
	}

	public void detach(Context context) {
		if (this.context == context)
			this.context = null;
	}
}
