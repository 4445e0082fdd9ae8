/*
 * Encrypts and decrypts strings. DESEncrypt and DESDecrypt use a DES key that is either passed in
 * or, when null, the default from Util.getDesKey(), and they carry ciphertext as uppercase hex
 * text. encryptByPublicKey encrypts with an RSA public key held as X.509 bytes and returns Base64
 * text. The DES pair mirror each other: one goes from string to bytes to encrypt to byte2hex, the
 * other from hex2byte to decrypt to string, so text only comes back with the same key. Both DES
 * methods turn any failure into a null result, while the RSA method lets its checked exceptions
 * through.
 */
package com.baidu.caims.client.util;

import com.baidu.caimishu.util.Util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Data security tool<br>
 * 数据安全工具 <br>
 * 主要是加解密<br>
 * 当前使用des简单加密<br>
 * 另有rsa公钥加解密
 * 
 *
 */
public class DataSecTool {
    
    /**DES 加密解密****/
    private static final String DES = "DES";

    /**
     * DES 解密
     * 
     * @param data
     * @return
     */
    public static String DESDecrypt(String data, String desKey) {
        // Null data is returned as is. Odd-length or non-hex input, a key shorter than eight
        // bytes, or a padding error (a wrong key commonly causes one) all end in the catch and
        // yield null. Key and plaintext bytes use the platform default charset, so both sides need
        // the same charset.
        if (data != null) {
            String desKey2 = desKey;
            if (desKey == null) {
                desKey2 = DES_CRYPT_KEY;
            }
            try {
                byte[] temp = decrypt(hex2byte(data.getBytes()), desKey2.getBytes());
                data = new String(temp);
            } catch (Exception e) {
                data = null;
            }
        }
        return data;
    }
    
    /**
     * DES加密
     * @param data
     * @return
     */
    public static final String DESEncrypt(String data,String desKey) {
        // With the standard provider's default PKCS5 padding, a 5-byte input fills one 8-byte
        // block and an 8-byte input needs two blocks, so the result is 16 or 32 hex characters.
        if (data != null) {
            String desKey2 = desKey;
            if (desKey == null) {
                desKey2 = DES_CRYPT_KEY;
            }
            try {
                byte[] temp = encrypt(data.getBytes(), desKey2.getBytes());
                data = byte2hex(temp);
            } catch (Exception e) {
                data = null;
            }
        }
        return data;
    }
    
    /**
     * 系统中使用的des默认密钥
     */
    private static final String DES_CRYPT_KEY = Util.getDesKey();
    
    
    /**
     * 把字节数组转换成16进制字符串
     * 
     * @param bArr
     * @return
     */
    private static String byte2hex(byte[] bArr) {
        // Masking with 0xff makes negative bytes print as two unsigned digits, and one-digit
        // values get a leading zero. For example, {0x0A, (byte)0xFF} gives "0a" then "ff", which
        // is returned as "0AFF".
        String result = "";
        for (int i = 0; i < bArr.length; i++) {
            String temp16 = Integer.toHexString(bArr[i] & 0xff);
            if (temp16.length() == 1) {
                result = result + "0" + temp16;
            } else {
                result = result + temp16;
            }
        }
        return result.toUpperCase();
    }

    /**
     * 基于密钥的解密算法
     * 
     * @param src
     *            待解密数据
     * @param key
     *            密钥
     * @return 解密后数据
     * @throws NoSuchPaddingException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws InvalidKeyException
     */
    private static byte[] decrypt(byte[] src, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建一个DESKeySpec对象
        DESKeySpec dksp = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        // DESKeySpec throws InvalidKeyException for fewer than eight key bytes and ignores any
        // bytes after the eighth, so keys that share their first eight bytes act the same.
        SecretKey skey = keyFactory.generateSecret(dksp);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(DES);
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, skey,sr);
        // 正式执行解密操作
        return cipher.doFinal(src);
    }
    
    /** RSA加密解密****/
    /**
     * 加密算法RSA
     */
    private static final String KEY_ALGORITHM = "RSA";

    /**
     * 公钥,用base64解析出来
     */
    private static byte[] PUBLIC_KEY = Base64.decodeBase64("".getBytes());
    
    /**
     * 公钥加密,结果用base64编码
     * 
     * @param data
     * @return
     * @throws NoSuchAlgorithmException 
     * @throws InvalidKeySpecException 
     * @throws InvalidKeyException 
     * @throws BadPaddingException 
     * @throws IllegalBlockSizeException 
     * @throws NoSuchPaddingException 
     */
    public static String encryptByPublicKey(String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A null data argument throws NullPointerException at getBytes, and the text is encoded
        // with the platform default charset.
        return new String(Base64.encodeBase64(encryptByPublicKey(data.getBytes(), PUBLIC_KEY)));
    }
    
    private static int SECTION_LENGTH = 128;
    
    /**
     * 公钥加密
     * 
     * @param data
     * @param key
     * @return
     * @throws NoSuchPaddingException 
     * @throws IllegalBlockSizeException 
     * @throws BadPaddingException 
     * @throws NoSuchAlgorithmException 
     * @throws InvalidKeySpecException 
     * @throws InvalidKeyException 
     */
    private static byte[] encryptByPublicKey(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 取公钥匙对象
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // 初始化公钥
        // 密钥材料转换
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        // 产生公钥
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        // 数据加密
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // The whole input goes through one doFinal call, so it must fit in a single RSA block for
        // the key size; longer input makes doFinal throw.
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(data);
    }

    
    /**
     * 公钥解密
     * 
     * @param src
     * @param key
     * @return
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    private static byte[] decryptByPublicKey(byte[] src, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 取得公钥匙对象
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // 初始化公钥
        // 密钥材料转换
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        // 产生公钥
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        // 数据解密
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // A public-key decryption recovers data that was encrypted with the matching private key.
        // The key bytes must be X.509-encoded, as in encryptByPublicKey.
        cipher.init(Cipher.DECRYPT_MODE, pubKey);

        return cipher.doFinal(src);
    }

    
    /**
     * 基于密钥的加密算法
     * @param src
     * @param key
     * @return
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws InvalidKeyException
     * @throws NoSuchPaddingException
     */
    private static byte[] encrypt(byte[] src, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Plain DES on both sides selects the same default mode and padding, which is what lets
        // decrypt undo this.
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建一个DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密匙工厂 ，然后用它把DESKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance(DES);

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey,sr);
        // 获取数据并加密正式执行加密操作
        return cipher.doFinal(src);
    }


    /**
     * 把16进制字符串的字节转换成字节数组
     * @param key
     * @return
     */
    private static byte[] hex2byte(byte[] key) {
       // Each pair of characters becomes one byte: "0AFF" gives a 2-byte array holding 10 and 255,
       // which the cast stores as -1. parseInt accepts either letter case, and a non-hex pair
       // throws NumberFormatException.
       if ( (key.length % 2) != 0) {
           throw new IllegalArgumentException("长度不是偶数");
       }
       byte[] b2 = new byte[key.length / 2];
       for (int n = 0; n < key.length; n += 2) {
           String item = new String(key, n, 2);
           // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
           b2[n / 2] = (byte) Integer.parseInt(item, 16);
       }
       return b2;
    }
}
