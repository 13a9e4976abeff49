/*
 * Resolves the base URL and the token for each business area of the SDK's requests. A host comes
 * first from BMSdkConfig.backendUrl(), then from the DOMAINS map built from the server's per-OEM
 * domain list, then from the enum's built-in default. initDomain loads the list cached in SPUtil
 * for the current oemCode. getDomain() and updateDomain(oemCode) fetch on the io scheduler and
 * pass results to DomainUtil$1 and DomainUtil$2, so entries can change on another thread.
 */
package com.cyderen.sdk.core.domain;

import android.text.TextUtils;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 业务域名：每个业务类型（BizType）一个域名，服务端按 oemCode 下发，缓存在 SharedPreferences；
 * 未下发时用各业务的默认域名。BMSdkConfig.backendUrl() 有值时，所有业务都用该地址。
 */
public class DomainUtil {

    /** bizType -> 当前 oemCode 下发的域名 */
    static final Map<String, DomainBean> DOMAINS = new ConcurrentHashMap<>();

    public enum BizType {
        user("user", "oem", "https://mp.telematics.example"),
        vp("vp", "oem", "https://vehicle.example"),
        vehicle("vehicle", "oem", "https://mp.telematics.example"),
        vi("vi", "oem", "https://mp.telematics.example"),
        support("support", "oem", "https://mp.telematics.example"),
        uom("uom", "oem", "https://mp.telematics.example"),
        fota("fota", "oem", "https://mp.telematics.example"),
        comm("comm", "oem", "https://mp.telematics.example"),
        rescue("rescue", "oem", "https://api.rescue-service.example"),
        as("as", "oem", "https://mp.vehicle-service.example"),
        welcome("welcome", "banma", "https://mp.voicehub.example"),
        power("power", "banma", "https://mp.telematics.example"),
        zmall("zmall", "banma", "https://mp.telematics.example"),
        /**
         * pay_bm and pay_oem share the type value "pay". They share one DOMAINS entry and the path
         * /app-mp/pay, and differ only in token type and constant name.
         */
        pay_bm("pay", "banma", "https://mp.telematics.example"),
        pay_oem("pay", "oem", "https://mp.telematics.example");

        private final String typeValue;
        private final String tokenType;
        private final String defaultDomain;

        BizType(String typeValue, String tokenType, String defaultDomain) {
            this.typeValue = typeValue;
            this.tokenType = tokenType;
            this.defaultDomain = defaultDomain;
        }

        /** 服务端域名列表里的 bizType */
        public String getTypeValue() {
            return typeValue;
        }

        /** 域名之后的业务路径，如 /app-mp/user */
        public String getDomainValue() {
            // For example, user gives "/app-mp/user" and both pay constants give "/app-mp/pay".
            return "/app-mp/" + typeValue;
        }

        /** 支付业务类型：pay_bm / pay_oem */
        public String getPayType() {
            return name();
        }

        /** banma：斑马账号的 token；oem：车企账号的 token */
        public String getTokenType() {
            return tokenType;
        }

        /** 业务地址（不含接口版本），如 https://host/app-mp/user */
        public String getDomainUrlWithoutVersion() {
            return getDomain(this) + getDomainValue();
        }
    }

    /** 业务域名：设置了本地后端时用它，其次用下发的域名，再次用默认域名 */
    public static String getDomain(BizType type) {
        String backend = BMSdkConfig.backendUrl();
        if (!TextUtils.isEmpty(backend)) {
            // Only one trailing slash is cut, so a backend ending in "/" followed by
            // "/app-mp/user" does not form a double slash.
            return backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        }
        DomainBean bean = DOMAINS.get(type.getTypeValue());
        // A downloaded entry with an empty domainUrl counts as missing and falls through to the
        // default.
        if (bean != null && !TextUtils.isEmpty(bean.getDomainUrl())) {
            return bean.getDomainUrl();
        }
        return type.defaultDomain;
    }

    public static String getToken(BizType type) {
        // Any token type other than "banma" uses getTokenB; in this enum that means "oem".
        return "banma".equals(type.getTokenType()) ? BMFramework.getTokenA() : BMFramework.getTokenB();
    }

    /** 用缓存的域名列表初始化 */
    public static void initDomain() {
        String cache = getDomainResponse(BMFramework.getOemCode());
        // When nothing is cached for the current oemCode, DOMAINS is left as is.
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        try {
            List<DomainBean> list = Json.fromList(cache, DomainBean.class);
            if (list != null) {
                updateDomain(list);
            }
        } catch (Exception e) {
            // A cache that fails to parse is logged and ignored, and DOMAINS stays unchanged.
            e.printStackTrace();
        }
    }

    /** 从服务端拉取当前 oemCode 的域名列表 */
    public static void getDomain() {
        // This runs asynchronously, so a getDomain(type) call made right after it may still return
        // the previous host.
        new DomainRequest(BMFramework.getOemCode()).prepare()
                .subscribeOn(Schedulers.io())
                .subscribe(new DomainUtil$1(), new DomainUtil$2());
    }

    /** 切换到 oemCode 的域名列表（车辆切换后调用） */
    public static void updateDomain(String oemCode) {
        Observable.create(new DomainUtil$3(oemCode))
                .subscribeOn(Schedulers.io())
                .subscribe(new DomainUtil$1(), new DomainUtil$2());
    }

    public static void updateDomain(List<DomainBean> domainBeanList) {
        // This method only adds or replaces entries. A later bean with the same bizType wins, and
        // a bizType missing from the list keeps its earlier domain.
        for (DomainBean bean : domainBeanList) {
            if (bean != null && !TextUtils.isEmpty(bean.getBizType())) {
                DOMAINS.put(bean.getBizType(), bean);
            }
        }
    }

    public static void saveDomainResponse(String response) {
        saveDomainResponse(response, BMFramework.getOemCode());
    }

    public static void saveDomainResponse(String response, String oemCode) {
        // Each oemCode has its own key, DOMAIN_RESPONSE plus "_" plus the code, so a null oemCode
        // becomes the text "null" in the key.
        SPUtil.INSTANCE.putString(SPUtil.DOMAIN_RESPONSE + "_" + oemCode, response);
    }

    public static String getDomainResponse(String oemCode) {
        // Defaults to an empty string when nothing is stored, which initDomain treats as no cache.
        return SPUtil.INSTANCE.getString(SPUtil.DOMAIN_RESPONSE + "_" + oemCode, "");
    }
}
