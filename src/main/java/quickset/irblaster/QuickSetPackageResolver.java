/*
 * Works out the name of the installed QuickSet SDK package and caches it in static fields, so the
 * package list is scanned at most once per process. The scan looks for an installed package whose
 * name starts with the base SDK name; if none matches or the scan fails, the base name is used.
 */
package quickset.irblaster;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

public class QuickSetPackageResolver {
	private static String resolvedPackage = "com.uei.lg.quicksetsdk";
	private static String cachedPackage = null;
	
	/**
	 * The first call fixes the result; later calls return the cached name even if packages are
	 * installed or removed afterwards.
	 */
	protected static String resolvePackage(Context context) {
		if (cachedPackage != null) {
			return cachedPackage;
		}
		
		// If the scan throws, this is false and the base name is used. A true result can still
		// hold the base name when no package matched.
		if (findPrefixedPackage("com.uei.lg.quicksetsdk", context)) {
			cachedPackage = resolvedPackage;
			
		} else {
			cachedPackage = "com.uei.lg.quicksetsdk";
		}
		return cachedPackage;
	}
	
	private static boolean findPrefixedPackage(String prefix, Context context){
		/*
		 * Enumerate installed packages looking for any package
		 * that starts with the same prefix as the base SDK package.
		 */
		
		PackageManager pm = context.getPackageManager();
		
		if (pm != null) {
			try {
				List<PackageInfo> packageList = pm.getInstalledPackages(PackageManager.GET_SERVICES); 
				if( packageList == null ) {
					return true;
				}
				for (PackageInfo pinfo : packageList) {
					if ( pinfo.packageName.startsWith("com.uei.lg.quicksetsdk")) {
						// Only the first match, in the order the list is returned, is kept.
						resolvedPackage = pinfo.packageName;
						break;
					}
				}
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}
}
