/*
 * Maps the build flavor from APKVersionCodeUtils.getFlavor() to the web address of each legal
 * page: user terms, privacy policy, membership terms and exchange-code terms. Each getter starts
 * from a default address and replaces it only when the flavor matches one of two named cases, so
 * any other flavor, including an unexpected string, gets the default.
 */
package com.solvevo.sjhfsj.utils

import android.app.Activity

object AgreementUtil {
    /**
     * 用户协议
     * @param activity
     */
    fun getClause(activity: Activity): String {
        var mClause = "https://agreements.example/static/246/pvivo2.html"

        // A flavor outside the two listed cases matches no branch, since the when has no else, and
        // the default assigned above is returned.
        when(APKVersionCodeUtils.getFlavor()){
            "huawei" -> {
                mClause = "https://agreements.example/static/246/phuawei2.html"
            }
            "vivo" -> {
                mClause = "https://agreements.example/static/246/pvivo2.html"
            }
        }
        return mClause
    }

    /**
     * 隐私政策
     * @param activity
     */
    fun getPrivate(activity: Activity): String {
        var mClause = "https://agreements.example/static/246/pvivo1.html"

        when(APKVersionCodeUtils.getFlavor()){
            "huawei" -> {
                mClause = "https://agreements.example/static/246/phuawei1.html"
            }
            "vivo" -> {
                mClause = "https://agreements.example/static/246/pvivo1.html"
            }
        }
        return mClause
    }

    /**
     * 会员协议
     * @param activity
     */
    fun getVipAgreement(activity: Activity): String {
        var mClause = "https://agreements.example/static/246/pbapp2.html"

        // Both branches assign the same address as the default, so every flavor gets one
        // membership page.
        when(APKVersionCodeUtils.getFlavor()){
            "huawei" -> {
                mClause = "https://agreements.example/static/246/pbapp2.html"
            }
            "vivo" -> {
                mClause = "https://agreements.example/static/246/pbapp2.html"
            }
        }

        return mClause
    }

    /**
     * VIP会员兑换码协议
     * @param activity
     */
    fun getVipExchangeCode(activity: Activity): String {
        APKVersionCodeUtils.getAppName(activity)
        return "https://exchange.example/static/7/poppo121111020.html"
    }

}
