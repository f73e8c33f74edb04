/*
 * Builds a zip of DES-encrypted, serialized test content and adds it as an asset path of the
 * Robolectric application. Before that it sets the package's signing certificate and clears
 * DiseasesHelper's cached instance, so the next getInstance reads the new assets under the new
 * signature. key1 holds the content key encrypted under a key derived from CERTIFICATE. The index
 * and the two entries are gzipped and then encrypted under that content key.
 */
package com.torradex.apps.medical.disease.condition.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.robolectric.RuntimeEnvironment;

/** A small sample content of the tests' own, encrypted for a test certificate the way DiseasesHelper reads it. */
final class SampleContent {

  /**
   * The certificate the content is encrypted for; install() always derives key1's key from it,
   * whatever signedWith is.
   */
  static final byte[] CERTIFICATE = "sample test certificate".getBytes();
  static final String MEASLES_URL = "https://en.wikipedia.org/wiki/Measles";

  /** Signs the app with the given certificate, resets DiseasesHelper and adds the sample content to the assets. */
  static void install(byte[] signedWith) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature(signedWith)};
    Field instance = DiseasesHelper.class.getDeclaredField("instance");
    instance.setAccessible(true);
    // Clears the static singleton by reflection; without this, a helper built in an earlier test
    // would be reused.
    instance.set(null, null);

    // The key text is the Base64 SHA-1 digest of the certificate; DESKeySpec uses only its first
    // eight bytes.
    String certificateKey = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(CERTIFICATE));
    String contentKey = "sample content key";
    Map<String, String[]> index = new HashMap<>();
    // Each index value is {entry name, source URL}.
    index.put("Measles", new String[] {"d1", MEASLES_URL});
    index.put("asthma", new String[] {"d2", "https://en.wikipedia.org/wiki/Asthma"});
    // An alternate name: its first element is another index name, and its URL is null.
    index.put("Rubeola", new String[] {"Measles", null});
    index.put("URI", new String[] {"d1", "uri"});
    index.put("BDD", new String[] {"d2", "bdd"});
    File zip = File.createTempFile("content", ".zip");
    zip.deleteOnExit();
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      put(out, "key1", certificateKey, false, contentKey);
      put(out, "index", contentKey, true, index);
      put(out, "d1", contentKey, true, new String[][] {{"Symptoms", "Causes"}, {"Fever and rash", "A virus"}});
      put(out, "d2", contentKey, true, new String[][] {{"Symptoms", "Treatment"}, {"Wheezing", "Inhalers"}});
    }
    app.getAssets().addAssetPath(zip.getPath());
  }

  private static void put(ZipOutputStream zip, String name, String key, boolean gzip, Object value) throws Exception {
    Cipher cipher = Cipher.getInstance("DES");
    // DES with the provider's default mode and padding; the reader must decrypt with the same
    // transformation.
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    OutputStream encrypted = new CipherOutputStream(bytes, cipher);
    // Closing the object stream closes the gzip and cipher streams too, which writes the final
    // padded block; only then is the byte array complete.
    try (ObjectOutputStream out = new ObjectOutputStream(gzip ? new GZIPOutputStream(encrypted) : encrypted)) {
      out.writeObject(value);
    }
    // The "assets/" prefix makes each entry readable as an asset by its bare name once the zip is
    // added as an asset path.
    zip.putNextEntry(new ZipEntry("assets/" + name));
    zip.write(bytes.toByteArray());
  }
}
