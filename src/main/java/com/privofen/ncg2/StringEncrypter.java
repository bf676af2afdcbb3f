/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, exchanging Base64 text
 * through Base64Encoder. The constructor converts the key and IV strings to their UTF-8 bytes
 * once. Each encrypt or decrypt then re-initializes the one shared Cipher with those bytes, so
 * calls from several threads on one instance would interfere.
 */
package com.privofen.ncg2;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringEncrypter {

    private SecretKeySpec key;
    private IvParameterSpec initalVector;
    private Cipher rijndael;

    /**
     * Creates an encrypter using the passKey and intialVector
     * @param passKey The string used to set the key
     * @param initialVector The string used to set the initialVector
     */
    public StringEncrypter(String passKey, String initialVector) throws Exception {
        if (passKey == null || passKey.equals("")) {
            throw new Exception("The key can not be null or an empty string.");
        }
        if (initialVector == null || initialVector.equals("")) {
            throw new Exception("The initial vector can not be null or an empty string.");
        }
        // Lengths are not checked here. The UTF-8 key must be 16, 24 or 32 bytes and the IV 16
        // bytes, or the first init in encrypt or decrypt throws.
        rijndael = Cipher.getInstance("AES/CBC/PKCS7Padding");
        key = new SecretKeySpec(passKey.getBytes("UTF8"), "AES");
        initalVector = new IvParameterSpec(initialVector.getBytes("UTF8"));
    }

    /**
     * Decrypts the encryptedText
     * @param encryptedText The string encoded with base64
     * @return the decoded string using the key and initial vector
     */
    public String decrypt(String encryptedText) throws Exception {
        if (encryptedText == null || encryptedText.equals("")) {
            throw new Exception("The cipher string can not be null or an empty string.");
        }
        // Re-initializing before each call resets the cipher to the stored IV, so every message is
        // processed on its own.
        rijndael.init(Cipher.DECRYPT_MODE, key, initalVector);
        byte[] encryptedTextBytes = Base64Encoder.decode(encryptedText);
        // A wrong key or altered input usually fails here at the padding check rather than
        // returning garbage text.
        byte[] plainTextBytes = rijndael.doFinal(encryptedTextBytes);
        return new String(plainTextBytes, "UTF8");
    }


    /**
     * Encrypts the plainText
     * @param plainText The text to encrypt
     * @return encrypted text encoded with base64
     */
    public String encrypt(String plainText)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        String result = "";
        // Null input is treated as empty text, which still encrypts to one full 16-byte block made
        // entirely of padding.
        if (plainText == null) {
            plainText = "";
            result = "";
        }

        rijndael.init(Cipher.ENCRYPT_MODE, key, initalVector);
        byte[] plainTextBytes = plainText.getBytes("UTF8");
        byte[] encryptedBytes = rijndael.doFinal(plainTextBytes);
        result = Base64Encoder.encode(encryptedBytes);
        return result;
    }

}/* closing StringEncrypter */
