package org.calderel.teleri.core.security;

import android.content.Context;

import java.util.Map;

/**
 * Every member is abstract; results are strings except checkCertificateStatus (int) and the void
 * setup, save and check calls.
 */
public interface ISecurityBox {
    /**
     * init device risk
     * @param context
     */
    void initRiskDeviceSdk(Context context);

    /**
     * 其他模块丢到tcp buffer里面去的原始的报文，不对于通过post title传过来的值，是否需要安全校验
     * @return  null:不需要； ！null:需要，并把校验结果作为header content放到buffer里
     */
    String addSecurityModuleByApiName(String apiName);

    /**
     * collect risk info
     * @return
     */
    String collectRiskInfo();

    /**
     * get mobile unique device id
     * @return
     */
    String getMobileUuid();

    /**
     * generate Asymmetric Key Pair
     * @param bits the key lenght(1024, 4096) generally is 2048 bits
     * @return
     */
    String generateAsymmetricKeyPair(int bits);

    /**
     * generate CSR and save it to file.
     * @return the res://CSR file path
     */
    String generateCSR();

    /**
     * 获取安全控件时间戳
     * @return
     */
    String getSecurityTimeStamp();

    /**
     * 获取安全控件随机数
     * @return
     */
    String getSecurityRandomValue();

    /**
     * 获取证书序列号
     * @param enforced
     * @return
     */
    String getCertificateSn(boolean enforced);

    /**
     * 安全控检查证书状态
     * @return
     */
    int checkCertificateStatus(int retry);

    /**
     * 保存证书序列号到安全控件存储
     * @param snCode
     * @param overwread
     * @return
     */
    String saveCertificateSn(String snCode, boolean overwread);

    /**
     * save certificate bin|text file and cert_id to SCM
     * and do the following work :
     * Save certificate to local right place.
     * Verify with "PT or CA" public key.
     * @param type 1:code file path, 2: data
     * @param data base64 encoded data
     * @param overwrite true:override if it's already exist, false: do not override and
     *                  return existed name
     * @return the file name
     */
    String saveCertificate(int type, byte[] data, boolean overwrite);

    /**
     * AES encrypt signed request data
     * @return
     */
    String makeCreditCode();

    /**
     * make credit sign
     * @param params
     * @return
     */
    String signedRequestWithPrivateKeyPlatA(Map<String, Object> params);

    /**
     * add extra aes encrypted field to params
     * @param encryptKey
     * @param params
     */
    void addCreditCodeFieldForPlatA(String encryptKey, Map<String, String> params);

    /**
     * extract credit code info
     * @param method
     * @param name
     * @param value
     */
    void saveCreditCodeRelatedInfo(String method, String name, String value);

    /**
     * Takes a Context like initRiskDeviceSdk and returns nothing, so its outcome is not reported
     * through a return value.
     */
    void checkIntegrity(Context context);
}
