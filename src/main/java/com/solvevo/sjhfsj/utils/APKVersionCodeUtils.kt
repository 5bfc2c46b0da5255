/*
 * Reads app details from the PackageManager: the FLAVOR meta-data string, the version name and the
 * display label.
 */
package com.solvevo.sjhfsj.utils

import android.content.Context
import android.content.pm.PackageManager
import com.solvevo.sjhfsj.base.BaseApplication

object APKVersionCodeUtils {
    /**
     * 渠道: the manifest's meta-data FLAVOR
     */
    fun getFlavor(): String? {
        // Uses the stored Application, so BaseApplication.onCreate must have run first.
        val context = BaseApplication.mContext
        // Gives null when the manifest declares no meta-data at all or has no FLAVOR entry.
        return context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("FLAVOR")
    }

    fun getVerName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
