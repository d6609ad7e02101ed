// Stand-in for the support library ContextCompat: hands the call on to the platform.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
	public static int checkSelfPermission(Context c, String permission) {
		return c.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
