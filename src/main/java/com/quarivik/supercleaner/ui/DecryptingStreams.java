/*
 * Wraps an InputStream in a CipherInputStream that decrypts bytes as they are read, with the
 * cipher and key algorithm named by two decoded constants.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;

import java.io.InputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("GetInstance")
public class DecryptingStreams {
  public static final String transformation =
    StringDecoder.decode(new byte[] {
  }, new byte[] {
  });

  public static final String algorithm =
    StringDecoder.decode(new byte[] {
  }, new byte[] {
  });

  /**
   * 对流进行解密操作
   * @param key 密钥
   * @param in 需要解密的文件流
   * @return 流转换
   */
  public static InputStream openDecryptingStream(String key,
    InputStream in) {
    try {
      Cipher cipher = Cipher.getInstance(transformation);
      // getBytes() uses the platform default charset, and the resulting key length must suit the
      // algorithm or init throws.
      Key secretKey = new SecretKeySpec(key.getBytes(), algorithm);
      cipher.init(Cipher.DECRYPT_MODE, secretKey);

      return new CipherInputStream(in, cipher);
    } catch (Throwable thrown) {
      // Any failure, including checked exceptions from getInstance or init, is rethrown unchanged
      // without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  // 原样抛出受检异常，无需声明 throws
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
