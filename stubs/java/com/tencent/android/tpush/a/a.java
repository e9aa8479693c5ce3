// Stand-in for the Tencent push SDK's log helper (com.tencent.android.tpush.a.a), which no registry
// serves: not the real SDK.
package com.tencent.android.tpush.a;

import android.util.Log;

public final class a {
	public static void c(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
