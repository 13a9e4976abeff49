/*
 * Lists push settings per environment; AgooPushHelper passes the chosen entry's env number, appkey
 * and secret to TaobaoRegister and ACCSClient.
 */
package org.calderel.teleri.push.helper

enum class AgooConfigEnum(
    val appkey: String,
    val env: Int,
    val inAppHost: String,
    val inAppPubKey: Int,
    val channelHost: String,
    val channelPubKey: Int,
    val appSecretKey: String
) {
    /**
     * The env numbers run 2, 1 and 0 for QA, PP and P; initEnv always selects P, whose env is 0.
     */
    QA("YOUR_QA_APP_KEY", 2, "msgacs.waptest.taobao.com", 0, "acs.waptest.taobao.com", 0, "YOUR_QA_APP_SECRET"),
    PP("YOUR_APP_KEY", 1, "msgacs.wapa.taobao.com", 11, "acs.wapa.taobao.com", 11, "YOUR_APP_SECRET"),
    P("YOUR_APP_KEY", 0, "openacs.m.taobao.com", 11, "openjmacs.m.taobao.com", 11, "YOUR_APP_SECRET");

    // The secret is masked because this text is written to the log
    override fun toString(): String {
        return "AgooConfigEnum(appkey='$appkey', env=$env, inAppHost='$inAppHost', inAppPubKey=$inAppPubKey, channelHost='$channelHost', channelPubKey=$channelPubKey, appSecretKey='***')"
    }


}
