/*
 * Raw deflate compression and AES encryption helpers for byte arrays. compress and decompress use
 * headerless deflate, so their output has no zlib or gzip framing and must be read by the matching
 * method. encrypt runs AES/CBC/PKCS5Padding with the key and IV derived from a string by doKey and
 * returns the ciphertext as ASCII hex bytes, which is the form decrypt expects. On failure, the
 * compression methods return their input unchanged and the cipher methods return null.
 */
package com.yunos.baseservice.cmns_client.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ZLib Utilities
 * Raw deflate compression and AES encryption helpers.
 */
public abstract class ZLibUtils {

  /**
   * Compress data using the <code>Deflater</code> algorithm
   *
   * @param data The data to compress
   */
  public static byte[] compress(byte[] data) {
    byte[] rtn = null;
    // The true argument selects raw deflate without the zlib header and checksum, matching
    // Inflater(true) in decompress.
    Deflater compresser = new Deflater(Deflater.DEFAULT_COMPRESSION,true);
    compresser.reset();
    compresser.setInput(data);
    compresser.finish();
    ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
    try {
      byte[] buf = new byte[1024];
      while (!compresser.finished()) {
        int i = compresser.deflate(buf);
        bos.write(buf, 0, i);
      }
      rtn = bos.toByteArray();
    } catch (Exception e) {
      // On error the method falls back to the original uncompressed bytes, so the result alone
      // does not show that compression failed.
      rtn = data;
      e.printStackTrace();
    } finally {
      try {
        bos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    compresser.end();
    return rtn;
  }

  /**
   * Uncompress compressed data
   *
   * @param data  The compressed data
   */
  public static byte[] decompress(byte[] data) {
    byte[] rtn = null;
    Inflater decompresser = new Inflater(true);
    decompresser.reset();
    decompresser.setInput(data);

    ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
    try {
      byte[] buf = new byte[1024];
      while (!decompresser.finished()) {
        int i = decompresser.inflate(buf);
        // Zero output while the inflater still wants input or a dictionary means the stream is
        // truncated; throwing stops what would otherwise be an endless loop.
        if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
          throw new IOException("incomplete compressed data");
        }
        o.write(buf, 0, i);
      }
      rtn = o.toByteArray();
    } catch (Exception e) {
      // Falls back to returning the compressed input as it is.
      rtn = data;
      Log.e("cmns_client", "decompress error", e);
      e.printStackTrace();
    } finally {
      try {
        o.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    decompresser.end();
    return rtn;
  }
  
  public static byte[] decrypt(byte[] rawData,String key){
  	byte[] result=null;
  	try {
  		byte[] keyData=doKey(key);
  		// Bytes 0-23 of the derived material form an AES-192 key and bytes 24-39 the IV, so a
  		// given key string always produces the same IV.
  		byte[] key1=new byte[24];
  		System.arraycopy(keyData, 0, key1, 0, key1.length);
  		
  		byte[] iv=new byte[16];
  		System.arraycopy(keyData, key1.length, iv, 0, iv.length);
  		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
  		 
  		 IvParameterSpec ivspec = new IvParameterSpec(iv);
  		     
  		 SecretKeySpec keyspec = new SecretKeySpec(key1, "AES");
  		     
  		 cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
  		     
  		 // rawData must be the ASCII hex produced by encrypt and is converted back to raw bytes
  		 // first; a wrong key or a bad padding check yields null.
  		 result=cipher.doFinal(hexToBytes(rawData));
  		
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
  	
  	return result;
  	
  }
  

  // Derives 48 bytes of key material from three chained MD5 digests
  private static byte[] doKey(String strKey) throws NoSuchAlgorithmException{
 		    
 		   // key2 is MD5(key1 + key) and key3 is MD5(key2 + key); encrypt and decrypt use bytes
 		   // 0-39 and ignore the last 8. getBytes uses the platform default charset.
 		   byte[] key=strKey.getBytes();
 		   
 		  
 		   MessageDigest md5=MessageDigest.getInstance("MD5");
 		   byte[] key1=md5.digest(key);
 		   
 		   byte[] tmp=new byte[key1.length+key.length];
 		   System.arraycopy(key1, 0, tmp, 0, key1.length);
 		   System.arraycopy(key, 0, tmp, key1.length, key.length);
 		   
 		   byte[] key2=md5.digest(tmp);
 		   
 		    tmp=new byte[key2.length+key.length];
 		    System.arraycopy(key2, 0, tmp, 0, key2.length);
 		    System.arraycopy(key, 0, tmp, key2.length, key.length);
 		   byte[] key3=md5.digest(tmp);
 		   
 		   byte[] result=new byte[key1.length+key2.length+key3.length];
 		   System.arraycopy(key1, 0, result, 0, key1.length);
 		   System.arraycopy(key2, 0, result, key1.length, key2.length);
 		   System.arraycopy(key3, 0, result, key1.length+key2.length, key3.length);
 		   
 		   return result;
 	  
 }
  
  public static byte[] encrypt(byte[] rawData,String key){
	  	byte[] result=null;
	  	try {
	  		byte[] keyData=doKey(key);
	  		byte[] key1=new byte[24];
	  		System.arraycopy(keyData, 0, key1, 0, key1.length);
	  		
	  		byte[] iv=new byte[16];
	  		System.arraycopy(keyData, key1.length, iv, 0, iv.length);
	  		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	  		 
	  		 IvParameterSpec ivspec = new IvParameterSpec(iv);
	  		     
	  		 SecretKeySpec keyspec = new SecretKeySpec(key1, "AES");
	  		     
	  		 cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
	  		     
	  		 // Hex encoding doubles the output length: a 5-byte input pads to one 16-byte block
	  		 // and comes back as 32 hex bytes.
	  		 result=bytesToHex(cipher.doFinal(rawData));
	  		
			} catch (Exception e) {
				result=null;
				e.printStackTrace();
			}
	  	
	  	return result;
	  	
	  }
  
  
  /**
   * Decodes pairs of hex digits into bytes and ignores an odd trailing digit. Values above 0x7f
   * are moved into the signed byte range, e.g. "ff" gives 255 and then -1.
   */
  public static byte[]  hexToBytes(byte[] rawData){
 		byte[] result=new byte[rawData.length/2];
 		
 		for(int i=0;i<result.length;++i){
 			
 			int hight = Character.digit(rawData[i*2], 16) << 4;
 			int low =  Character.digit(rawData[i*2+1], 16);
 			int value = hight | low;
 	        if (value > 0x7f) {
 	            value -= 256;
 	        }
 	        result[i] = (byte) value;
 	  }
 		
 		return result;
 		
 	}
  
  /**
   * Encodes each byte as two lowercase hex digits in ASCII bytes, e.g. {0x0A, -1} becomes "0aff";
   * null or empty input returns null.
   */
  public static  byte[] bytesToHex(byte[] rawData){
  	byte[] result=null;
  	if(rawData==null||rawData.length<=0){
  		return result;
  	}
  	StringBuilder builder=new StringBuilder("");
  	for(int i=0;i<rawData.length;++i){
  		int value=rawData[i]&0xFF;
  		String element = Integer.toHexString(value);
          if (element.length() < 2) {
              builder.append(0);
          }
          builder.append(element);
  	}
  	
  	result=builder.toString().getBytes();
  	return result;
  }
  

}
