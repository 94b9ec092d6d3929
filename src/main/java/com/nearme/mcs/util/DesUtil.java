package com.nearme.mcs.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密工具类.
 */
public abstract class DesUtil {

    /**
     * DES算法，加密
     *
     * @param data      待加密字符串
     * @param secretKey Base64编码的加密私钥
     * @return String
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encrypt(final String data, final String secretKey)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, toDesKey(secretKey), sr);// 用密匙初始化Cipher对象
        byte[] encryptedData = cipher.doFinal(data
                .getBytes("UTF-8"));// 执行加密操作
        return new String(Base64.encode(encryptedData, Base64.DEFAULT)).trim();
    }

    /**
     * DES算法，解密
     *
     * @param data      待解密字符串
     * @param secretKey Base64编码的解密私钥
     * @return String
     * @throws InvalidKeyException       if occur
     * @throws NoSuchAlgorithmException  if occur
     * @throws InvalidKeySpecException   if occur
     * @throws BadPaddingException       if occur
     * @throws IllegalBlockSizeException if occur
     * @throws NoSuchPaddingException    if occur
     */
    public static String decrypt(final String data, final String secretKey)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, toDesKey(secretKey));
        byte[] decryptedData = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(decryptedData).trim();
    }

    /**
     * 创建DES私钥
     *
     * @param secretKey Base64编码的私钥
     * @return Key
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public static Key toDesKey(final String secretKey)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        // 实例化DES密钥材料
        DESKeySpec dks = new DESKeySpec(Base64.decode(secretKey, Base64.DEFAULT));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 生成密钥
        SecretKey secretKey2 = keyFactory.generateSecret(dks);
        return secretKey2;
    }

}
