/*
 * Wraps an RSA key pair for encryption, decryption, signing and verification, with keys supplied
 * through the nested Builder as PEM files, PEM body text or ready key objects. Loading drops PEM
 * header lines, Base64-decodes the rest, and parses it as PKCS#8 for the private key or X.509 for
 * the public key. Load failures are only logged and leave the field unchanged. The public key
 * drives encrypt and verify, and the private key drives decrypt and sign. generateKeyPair stands
 * apart and can feed withPublicKey and withPrivateKey.
 */
package com.fenmeren.crypto;

import android.util.Base64;
import android.util.Pair;

import com.fenmeren.utils.IoUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCrypto {

    private static final String KEY_ALGORITHM = "RSA";
    /**
     * Signing hashes the data with MD5 and signs that hash with the private key. sign and verify
     * share this name, so their signatures match.
     */
    private static final String SIGNATURE_ALGORITHM = "MD5withRSA";

    private RSAPublicKey publicKey;
    private RSAPrivateKey privateKey;

    public static Pair<RSAPublicKey, RSAPrivateKey> generateKeyPair(int keySize) throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // The key size sets the modulus length, so 2048 bits gives 256-byte ciphertexts and
        // 256-byte signatures from the methods below.
        keyPairGen.initialize(keySize, new SecureRandom());
        KeyPair keyPair = keyPairGen.generateKeyPair();
        // 获取私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // 获取公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

        return Pair.create(publicKey, privateKey);
    }

    private static String readPem(InputStream pemStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(pemStream));
        StringBuilder pem = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // 跳过 PEM 头尾行
            if (line.isEmpty() || line.charAt(0) == '-') {
                continue;
            }
            pem.append(line);
            // Kept lines are joined with a carriage return after each one, and this text is what
            // the parse methods hand to the Base64 decoder.
            pem.append('\r');
        }
        return pem.toString();
    }

    /**
     * Only the body text reaches parsePrivateKey, which stores the key itself. Because parsing
     * errors are logged there and not thrown, this method never reports a bad key to the builder.
     */
    private void loadPrivateKey(File privateKey) {
        FileInputStream pemStream = null;

        try {
            pemStream = new FileInputStream(privateKey);

            String pem = readPem(pemStream);

            parsePrivateKey(pem);

        } catch (IOException | NullPointerException e) {
            Logger.e(e, "私钥数据文件读取错误 %s", privateKey.getPath());
        } catch (Exception e) {
            Logger.e(e, "加载私钥异常");
        } finally {
            IoUtils.closeQuietly(pemStream);
        }
    }

    private void parsePrivateKey(String keyData) {
        byte[] buffer;
        try {

            // Header lines are not stripped here, so withPrivateKeyPem expects the same body-only
            // text that readPem produces.
            buffer = Base64.decode(keyData, Base64.DEFAULT);

            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

            // The field is assigned only after generatePrivate succeeds, so a malformed key keeps
            // any private key set earlier.
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            Logger.e(e, "无此算法");
        } catch (NullPointerException e) {
            Logger.e(e, "私钥数据异常");
        } catch (Exception e) {
            Logger.e(e, "加载私钥异常");
        }
    }


    private void loadPublicKey(File publicKey) {
        FileInputStream pemStream = null;

        try {
            pemStream = new FileInputStream(publicKey);

            String pem = readPem(pemStream);

            parsePublicKey(pem);

        } catch (IOException | NullPointerException e) {
            Logger.e(e, "公钥数据文件读取错误 %s", publicKey.getPath());
        } catch (Exception e) {
            Logger.e(e, "加载公钥异常");
        } finally {
            IoUtils.closeQuietly(pemStream);
        }
    }

    private void parsePublicKey(String keyData) {

        byte[] buffer;
        try {

            buffer = Base64.decode(keyData, Base64.DEFAULT);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

            // As with the private key, the field changes only on a successful parse, so a failed
            // load keeps the earlier public key.
            publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            Logger.e(e, "无此算法");
        } catch (NullPointerException e) {
            Logger.e(e, "公钥数据异常");
        } catch (Exception e) {
            Logger.e(e, "加载公钥异常");
        }
    }

    public byte[] decryptWithKey(RSAPrivateKey privateKey, byte[] encryptedData) throws Exception {

        // A missing key is rejected up front so it gets its own message rather than surfacing from
        // cipher initialisation.
        if (privateKey == null) {
            throw new Exception("解密私钥为空, 请设置");
        }

        try {
            // The name "RSA" names no mode or padding, leaving both to the provider's default.
            // encryptWithKey uses the same name, so both directions agree within one provider.
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Each checked failure below is rethrown as a plain Exception that carries only a
            // message, so the original cause is not attached.
            return cipher.doFinal(encryptedData);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new Exception("无此解密算法");
        } catch (InvalidKeyException e) {
            throw new Exception("解密私钥非法,请检查");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("密文长度非法");
        } catch (BadPaddingException e) {
            throw new Exception("密文数据已损坏");
        }
    }

    public byte[] decrypt(byte[] encryptedData) {
        byte[] buffer = null;
        try {
            // Uses this instance's private key. Any failure, including a key that was never set,
            // is printed and yields null, so callers must null-check the result.
            buffer = decryptWithKey(privateKey, encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public byte[] encryptWithKey(RSAPublicKey publicKey, byte[] data) throws Exception {

        if (publicKey == null) {
            throw new Exception("加密公钥为空, 请设置");
        }

        try {
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // One doFinal call handles a single block, and input is never split into chunks. Data
            // too long for the key's modulus fails here as IllegalBlockSizeException.
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new Exception("无此加密算法");
        } catch (InvalidKeyException e) {
            throw new Exception("加密公钥非法,请检查");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("明文长度非法");
        } catch (BadPaddingException e) {
            throw new Exception("明文数据已损坏");
        }

    }

    public byte[] encrypt(byte[] data) {
        byte[] buffer = null;
        try {
            // Mirrors decrypt: it uses this instance's public key and returns null on any failure.
            buffer = encryptWithKey(publicKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public String sign(byte[] data) throws Exception {

        if (privateKey == null) {
            throw new Exception("解密私钥为空, 请设置");
        }

        try {

            // 取得私钥

            PKCS8EncodedKeySpec encodedKeySpec = new PKCS8EncodedKeySpec(privateKey.getEncoded());

            // The stored key is re-encoded and parsed back through a KeyFactory, producing an
            // equivalent PrivateKey for signing.
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey pk = keyFactory.generatePrivate(encodedKeySpec);
            // 用私钥对信息生成数字签名
            Signature signature = Signature
                    .getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(pk);
            signature.update(data);

            // DEFAULT flags wrap lines and end with a newline. A 256-byte signature from a
            // 2048-bit key becomes 344 Base64 characters plus line breaks, which verify decodes
            // with the same flags.
            return Base64.encodeToString(signature.sign(), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此加密算法");
        } catch (SignatureException e) {
            throw new Exception("签名异常");
        } catch (InvalidKeyException e) {
            throw new Exception("解密私钥非法,请检查");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        }
    }

    public boolean verify(byte[] data, String sign)
            throws Exception {

        if (publicKey == null) {
            throw new Exception("加密公钥为空, 请设置");
        }

        // Decoding happens outside the try, so a malformed Base64 signature escapes as the
        // decoder's own runtime exception instead of one of the messages below.
        byte[] signData = Base64.decode(sign, Base64.DEFAULT);

        try {

            Signature signature = Signature
                    .getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(publicKey);
            signature.update(data);

            // 验证签名是否正常
            return signature.verify(signData);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此加密算法");
        } catch (SignatureException e) {
            throw new Exception("验签签异常");
        } catch (InvalidKeyException e) {
            throw new Exception("公钥非法");
        }
    }

    /**
     * The private constructor means instances come only from Builder.
     */
    private RsaCrypto() {
    }

    public static class Builder {

        /**
         * The builder fills in one instance, and build returns that same object. Calling a with
         * method after build therefore changes a crypto object already handed out, and building
         * twice yields the same instance.
         */
        private RsaCrypto rsa;

        public Builder() {
            rsa = new RsaCrypto();
        }

        public RsaCrypto build() {
            return rsa;
        }

        public Builder withPrivateKeyFile(File privateKey) {
            // Setters may be chained in any order, and a later successful one for the same key
            // replaces the earlier key. A failed file load is only noticed when a later operation
            // finds the key missing.
            rsa.loadPrivateKey(privateKey);
            return this;
        }

        public Builder withPrivateKeyPem(String privateKey) {
            rsa.parsePrivateKey(privateKey);
            return this;
        }

        public Builder withPrivateKey(RSAPrivateKey privateKey) {
            // The key is assigned without any check, so passing null clears a key set earlier.
            rsa.privateKey = privateKey;
            return this;
        }

        public Builder withPublicKeyFile(File publicKey) {
            rsa.loadPublicKey(publicKey);
            return this;
        }

        public Builder withPublicKeyPem(String publicKey) {
            rsa.parsePublicKey(publicKey);
            return this;
        }

        public Builder withPublicKey(RSAPublicKey publicKey) {
            rsa.publicKey = publicKey;
            return this;
        }

    }

}
