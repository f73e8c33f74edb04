package com.torradex.apps.medical.disease.condition.dictionary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Class that handles loading of data from assets and deciphering them.
 */
public class DiseasesHelper {

	private Context context = null;
	private Map<String, String[]> diseaseFileMap = null;
	private List<String> diseaseNames = null;
	private static DiseasesHelper instance;

	private DiseasesHelper(Context context) {
		this.context = context;
		loadMap();
	}

	/**
	 * Get Index information on the given disease. The first String is the
	 * file name and the second element is the Wikipedia URL. For an alternate
	 * name the second element is null and the first one names the primary
	 * disease, whose entry is returned instead.
	 * 
	 * @param key
	 *            Name of disease.
	 * @return Information on what file the selected disease is in. Possible
	 *         null.
	 */
	public String[] getIndexInfo(String key) {
		String[] info = diseaseFileMap.get(key);
		// A null URL marks an alternate name whose element 0 is the primary disease's key. Only
		// one level is followed.
		if (info[1] == null) {
			info = diseaseFileMap.get(info[0]);
		}
		return info;
	}

	/**
	 * Get details of given disease.
	 * 
	 * @param key
	 *            - The name of Disease
	 * @return Details. Possible null. If not null, two dimensional array will be
	 *         returned. First String array will be keys and second String array
	 *         will be values. Both are aligned to represent one item.
	 */
	public String[][] getDiseaseDetails(String key) {
		try {
			String[] indexInfo = getIndexInfo(key);
			// Detail files are DES-decrypted and then gunzipped; the asset name is element 0 of
			// the index entry.
			final InputStream stream = getStream(indexInfo[0], getKey(), true);
			final ObjectInputStream is = new ObjectInputStream(stream);
			// Each detail asset holds one serialized String[][]; any read failure ends in a null
			// return.
			final String[][] details = ((String[][]) is.readObject());
			is.close();
			return details;
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get All Names in the Dictionary, sorted.
	 */
	public List<String> getDiseaseNames() {
		return diseaseNames;
	}

	/**
	 * Load the Map of disease and its file.
	 */
	private void loadMap() {
		try {
			final InputStream stream = getStream("index", getKey(), true);
			final ObjectInputStream is = new ObjectInputStream(stream);
			// The index maps every name, alternates included, to a {file, url} pair.
			diseaseFileMap = (Map<String, String[]>) is.readObject();
			final Set<String> nameset = diseaseFileMap.keySet();
			diseaseNames = new ArrayList<String>(nameset.size());
			diseaseNames.addAll(nameset);
			// These two keys are dropped from the displayed names but stay in the map.
			diseaseNames.remove("URI");
			diseaseNames.remove("BDD");
			// Natural String order is case-sensitive, so uppercase initials sort before lowercase
			// ones.
			Collections.sort(diseaseNames);
			is.close();
		} catch (final StreamCorruptedException e) {
			e.printStackTrace();
		} catch (final OptionalDataException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lazily created once; the first caller's application Context is kept for every later call.
	 */
	public static DiseasesHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DiseasesHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Get the Stream of given name.
	 * 
	 * @param fileName
	 *            name of file.
	 * @param key
	 *            DES key used to decrypt the file.
	 * @param zip
	 *            file it is or not. True , gzip the stream.
	 * @return Decrypted stream. Possible null.
	 */
	private InputStream getStream(String fileName, String key, boolean zip) {
		CipherInputStream cis = null;
		try {
			byte[] keyBytes = key.getBytes();
			// DESKeySpec uses the first 8 bytes; a shorter key throws InvalidKeyException, and the
			// method then returns null.
			DESKeySpec keySpec = new DESKeySpec(keyBytes);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey theKey = keyFactory.generateSecret(keySpec);
			// Plain "DES" takes the provider's default mode and padding, which must match how the
			// assets were written.
			Cipher DESCipher = Cipher.getInstance("DES");
			DESCipher.init(Cipher.DECRYPT_MODE, theKey);
			cis = new CipherInputStream(context.getAssets().open(fileName),
					DESCipher);
			// GZIPInputStream reads the header at once, so a bad key or stream usually fails here.
			// The catch then returns the undecompressed cipher stream.
			return zip ? new GZIPInputStream(cis) : cis;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cis;
	}

	/**
	 * Retrieves the Key which is used to open the encrypted contents. If unable
	 * to retrieve or failed to decrypt, returns null. In this case, the
	 * encrypted contents will not be available.
	 */
	private String getKey() {
		// key1 is tried first and key2 only if it yields null. Both are encrypted with the
		// signing-certificate hash.
		String ret = readKey("key1");
		if (ret == null) {
			ret = readKey("key2");
		}
		return ret;
	}

	private String readKey(String name) {
		String ret;
		try {
			final ObjectInputStream ois = new ObjectInputStream(getStream(name,
					getHash(), false));
			ret = (String) ois.readObject();
		} catch (Throwable e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}

		/** Retrieves Hash of the Signature with which the APK was signed*/
	private String getHash() {
		String ret = null;
		try {
			final PackageManager pm = context.getPackageManager();
			final PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// With several signers, only the last signature's digest is kept.
			for (final Signature x : pi.signatures) {
				// SHA-1 gives 20 bytes; Base64 flag 0 encodes them as 28 characters plus a
				// newline, and DES uses the first 8.
				final MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(x.toByteArray());
				ret = Base64.encodeToString(md.digest(), 0);
			}
		} catch (final PackageManager.NameNotFoundException e) {
		} catch (final NoSuchAlgorithmException e) {
		}
		return ret;
	}
}
