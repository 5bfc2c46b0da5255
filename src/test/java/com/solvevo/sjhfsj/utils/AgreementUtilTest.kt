/*
 * Robolectric tests that the app starts from its manifest and that AgreementUtil's four agreement
 * links follow the FLAVOR meta-data.
 */
package com.solvevo.sjhfsj.utils

import android.app.Activity
import com.solvevo.sjhfsj.base.BaseApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementUtilTest {
    @Test
    fun appStartsFromManifest() {
        // Robolectric runs BaseApplication.onCreate before each test, so mContext is already set
        // here.
        val app = BaseApplication.mContext
        assertTrue(app is BaseApplication)
        assertEquals("com.solvevo.sjhfsj", app.packageName)
        assertEquals("1.0", APKVersionCodeUtils.getVerName(app))
        assertEquals("vivo", APKVersionCodeUtils.getFlavor())
    }

    @Test
    fun linksFollowTheChannel() {
        val a = Robolectric.buildActivity(Activity::class.java).create().get()
        val vivo = listOf("pvivo2", "pvivo1", "pbapp2", "poppo121111020")
        // huawei has its own clause and privacy pages but shares the last two with vivo, and oppo
        // expects exactly vivo's pages.
        for ((flavor, pages) in listOf("vivo" to vivo, "huawei" to listOf("phuawei2", "phuawei1") + vivo.drop(2), "oppo" to vivo)) {
            // Rewrites FLAVOR in the installed package info, so the links read after it see the
            // new channel.
            shadowOf(a.packageManager).getInternalMutablePackageInfo(a.packageName).applicationInfo!!.metaData.putString("FLAVOR", flavor)
            val links = listOf(AgreementUtil.getClause(a), AgreementUtil.getPrivate(a), AgreementUtil.getVipAgreement(a), AgreementUtil.getVipExchangeCode(a))
            // Compares only the final path segment, such as "/pvivo2.html", and names the flavor
            // in any failure message.
            assertEquals(flavor, pages.map { "/$it.html" }, links.map { it.substring(it.lastIndexOf('/')) })
        }
    }
}
