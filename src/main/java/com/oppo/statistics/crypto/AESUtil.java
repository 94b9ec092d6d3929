/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding using a key derived from a password
 * string. The constructor turns the password into one 16-byte array that backs both keySpec and
 * ivSpec. encrypt and decrypt each build a fresh Cipher from those two fields, so data only
 * decrypts with an instance made from the same password. Checked crypto exceptions are logged and
 * turn into a null result.
 */
package com.oppo.statistics.crypto;

import com.oppo.statistics.util.LogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密辅助类
 */
public class AESUtil {

    /**
     * Created on the first getInstance call from KEY. It is public and mutable, so assigning it
     * replaces what every later getInstance call returns.
     */
    public static AESUtil instance;

    public SecretKeySpec keySpec;
    public IvParameterSpec ivSpec;

    public static final String KEY = "YOUR_AES_KEY_16B";

    public static AESUtil getInstance() {
        if (instance == null) {
            instance = new AESUtil(KEY);
        }
        return instance;
    }

    //构造函数，初始化密钥长度和偏移量
    public AESUtil(String password) {
        // Bytes are copied into a zeroed 16-byte array. A 5-byte password fills indexes 0 to 4 and
        // leaves 5 to 15 zero. A 20-byte password keeps only its first 16 bytes, so passwords
        // sharing a 16-byte prefix give the same key.
        byte[] byteTmp = password.getBytes();

        byte[] byteRet = new byte[16];
        for (int i = 0; i < byteTmp.length && i < byteRet.length; i++) {
            byteRet[i] = byteTmp[i];
        }

        keySpec = new SecretKeySpec(byteRet, "AES");
        ivSpec = new IvParameterSpec(byteRet);
    }

    public byte[] encrypt(final byte[] src) {
        byte[] result = null;
        try {
            // PKCS5 padding always adds 1 to 16 bytes, so a 20-byte input yields 32 bytes and a
            // 16-byte input also yields 32.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            result = cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d("com.android.statistics", "encrypt()--" + "Exception:" + e);
        } catch (NoSuchPaddingException e) {
            LogUtil.d("com.android.statistics", "encrypt()--" + "Exception:" + e);
        } catch (InvalidKeyException e) {
            LogUtil.d("com.android.statistics", "encrypt()--" + "Exception:" + e);
        } catch (InvalidAlgorithmParameterException e) {
            LogUtil.d("com.android.statistics", "encrypt()--" + "Exception:" + e);
        } catch (IllegalBlockSizeException e) {
            LogUtil.d("com.android.statistics", "encrypt()--" + "Exception:" + e);
        } catch (BadPaddingException e) {
            LogUtil.d("com.android.statistics", "encrypt()--" + "Exception:" + e);
        }

        return result;
    }

    public byte[] decrypt(final byte[] encData) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Input whose length is not a multiple of 16, or that was made with another key,
            // usually fails here with IllegalBlockSizeException or BadPaddingException, and the
            // method returns null.
            result = cipher.doFinal(encData);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d("com.android.statistics", "decrypt()--" + "Exception:" + e);
        } catch (NoSuchPaddingException e) {
            LogUtil.d("com.android.statistics", "decrypt()--" + "Exception:" + e);
        } catch (InvalidKeyException e) {
            LogUtil.d("com.android.statistics", "decrypt()--" + "Exception:" + e);
        } catch (InvalidAlgorithmParameterException e) {
            LogUtil.d("com.android.statistics", "decrypt()--" + "Exception:" + e);
        } catch (IllegalBlockSizeException e) {
            LogUtil.d("com.android.statistics", "decrypt()--" + "Exception:" + e);
        } catch (BadPaddingException e) {
            LogUtil.d("com.android.statistics", "decrypt()--" + "Exception:" + e);
        }

        return result;
    }
}
