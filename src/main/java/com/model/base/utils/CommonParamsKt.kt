/*
 * Request helpers: getMediationMgr gets the mediation manager from its factory, and buildParams
 * packs caller fields plus common device, time, version and token fields into one JSON string.
 */
package com.model.base.utils

import cm.lib.AppComponentsLib
import cm.lib.core.`in`.ICMABTest
import cm.lib.utils.AppUtils
import cm.lib.utils.EncodeUtils
import cm.lib.utils.JsonUtils
import cm.lib.utils.NetworkUtils
import cm.lib.utils.ParamUtils
import cm.lib.utils.TimeUtils
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import org.json.JSONObject

fun getMediationMgr(): IMediationMgr {
    return CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
}

/**
 * Caller entries go in first, so common keys with the same names overwrite them, except
 * access_token, where a caller value is kept; e.g. mapOf("page" to 1) becomes a single-entry map
 * whose "data" value is a JSON string holding page 1 and the common fields.
 */
fun Map<String, Any?>.buildParams(): Map<String, String> {
    val data = JSONObject()
    forEach {
        JsonUtils.put(data, it.key, it.value)
    }
    JsonUtils.put(data, "network", NetworkUtils.getNetworkType(AppComponentsLib.getContext()).toString())
    JsonUtils.put(data, "date", TimeUtils.formatDate(System.currentTimeMillis()))
    JsonUtils.put(data, "time", System.currentTimeMillis())
    JsonUtils.put(data, "ab_test", ParamUtils.getAbTest() ?: "")
    JsonUtils.put(data, "extend", ParamUtils.getExtend())
    JsonUtils.put(data, "app_version_code", AppUtils.getVersionCode(AppComponentsLib.getContext()))
    JsonUtils.put(data, "basic", ParamUtils.getBasicInfo(AppComponentsLib.getContext()).toString())
    JsonUtils.put(data, "abtest_index", AppComponentsLib.getFactory().createInstance(ICMABTest::class.java).getIndex())
    JsonUtils.put(data, "device_id", ParamUtils.getDeviceId(AppComponentsLib.getContext()))
    if (!data.has("access_token")) {
        JsonUtils.put(data, "access_token", getToken())
    }
    // request_id joins the device id with the current millis before encoding, so repeated calls
    // from one device differ by time.
    JsonUtils.put(data, "request_id",
        EncodeUtils.encode(ParamUtils.getDeviceId(AppComponentsLib.getContext()) + System.currentTimeMillis()))
    JsonUtils.put(data, "timestamp", System.currentTimeMillis())
    return mapOf(Pair("data", data.toString()))
}
