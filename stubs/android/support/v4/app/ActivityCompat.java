// Stand-in for the support library ActivityCompat: Activity.requestPermissions on API 23+, below that the install-time grants go back to onRequestPermissionsResult on the main looper.
package android.support.v4.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
	public static void requestPermissions(final Activity a, final String[] permissions, final int requestCode) {
		if (Build.VERSION.SDK_INT >= 23) {
			a.requestPermissions(permissions, requestCode);
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				int[] r = new int[permissions.length];
				PackageManager pm = a.getPackageManager();
				for (int i = 0; i < r.length; i++) r[i] = pm.checkPermission(permissions[i], a.getPackageName());
				a.onRequestPermissionsResult(requestCode, permissions, r);
			}
		});
	}
}
