// Stand-in for a third-party SDK initialiser (called once READ_PHONE_STATE is granted): accepts the call, does nothing else.
package com.sypj.gexiang;

import android.content.Context;

public class PJGUtil {
	private static Context context;

	public static void initGeShuGeXiang(Context c) {
		context = c.getApplicationContext();
	}
}
