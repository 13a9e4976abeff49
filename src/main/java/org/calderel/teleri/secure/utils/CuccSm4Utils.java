/*
 * Provides SM4 helpers in ECB mode with PKCS5 padding. The two byte-array methods get a Cipher
 * from generateEcbCipher in encrypt or decrypt mode and run doFinal over the whole input in one
 * call. The string, hex, HMAC, Base64-decoding and cipher-building helpers are native, so their
 * behaviour lives in the loaded library. base64Encoder is the only pure-Java encoding helper and
 * uses the standard JDK encoder.
 */
package org.calderel.teleri.secure.utils;

import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CuccSm4Utils {
    static {
        // Loads the native library during class initialization, and every native method below
        // depends on this having run.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CuccSm4Utils.class);
    }

    public final static String ALGORITHM_NAME = "SM4";
    /**
     * This transformation is used for cipher lookup. ECB encrypts each 16-byte block independently
     * under the same key, so identical plaintext blocks produce identical ciphertext blocks.
     */
    public final static String ALGORITHM_NAME_ECB_PADDING = "SM4/ECB/PKCS5Padding";

    /**
     * sm4加密，返回字符串
     */
    public static native String encryptEcbPaddingHex(String originString, String secretKey, boolean hex, String charSet);

    /**
     * sm4加密，返回字符串
     */
    public static native String encryptEcbPaddingHexString(String originString, String secretKey);


    /**
     * 字节数组转化为Base64字符串
     *
     * @param b
     * @return
     */
    public static String base64Encoder(byte[] b) {
        // Uses the standard Base64 alphabet with padding and no line breaks; for example, three
        // bytes become four characters.
        return Base64.getEncoder().encodeToString(b);
    }


    public static byte[] encryptEcbPaddingByte(byte[] secretKey,byte[] value) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = generateEcbCipher(ALGORITHM_NAME_ECB_PADDING, Cipher.ENCRYPT_MODE, secretKey);
        // doFinal pads the input up to a whole number of 16-byte blocks, so a 16-byte value yields
        // 32 bytes because a full padding block is added.
        return cipher.doFinal(value);
    }


    public static byte[] decryptEcbPaddingByte(byte[] secretKey,byte[] cipherText) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher cipher = generateEcbCipher(ALGORITHM_NAME_ECB_PADDING, Cipher.DECRYPT_MODE, secretKey);
        // The ciphertext length must be a multiple of 16 or IllegalBlockSizeException is thrown. A
        // wrong key or altered data usually surfaces as BadPaddingException.
        return cipher.doFinal(cipherText);
    }

    /**
     * sm4解密
     */
    public static native String decryptEcbPaddingHex(String hexKey, String cipherText, boolean charsetFormat, String paramStr);


    /**
     * sm4解密
     */
    public static native String decryptEcbPaddingString(String paramStr, String cipherText);


    public static native String toHmacshaHexString(String text, String key) throws NoSuchAlgorithmException, InvalidKeyException;

    /**
     * Hex字符串转byte数组
     *
     * @param hexString 待转换的Hex字符串
     * @return 转换后的byte数组
     */
    public static native byte[] hexStringToBytes(String hexString);

    /**
     * 将char转换为byte
     *
     * @param c char
     * @return byte
     */
    public static native byte charToByte(char c);

    /**
     * Base64解码
     *
     * @param base64Key
     * @return 字节数组
     * @throws IOException
     */
    public static native byte[] base64Decoder(String base64Key) throws IOException;




    /**
     * Called once per byte-array encrypt or decrypt call, with the transformation and mode chosen
     * by that caller.
     */
    public static native Cipher generateEcbCipher(String algorithmName, int mode, byte[] secretKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException;
}
