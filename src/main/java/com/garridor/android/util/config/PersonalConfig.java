/*
 * Keeps per-user settings in one static Properties map, filled from a file named after the
 * logged-in uid under configDir. Every get or put calls load. While the user is logged out, load
 * does nothing and leaves the map as it is. When the uid differs from loadedUid, load replaces the
 * map with that user's file. A put stays in memory until save writes the whole map to configFile.
 */
package com.garridor.android.util.config;

import com.garridor.android.GarridorApp;
import com.garridor.android.account.AccountManager;
import com.garridor.android.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PersonalConfig {
	private static File configFile;
	/**
	 * Shared by all users; after a switch of user it holds only the current user's values.
	 */
	private static Properties properties = new Properties();
	/** The uid whose file has been read into properties, or null if none yet. */
	private static String loadedUid;

	/**
	 * Computed once at class load, e.g. <filesDir>/com.garridor.android/shared_prefs/; the app
	 * context must already exist then.
	 */
	private static final String configDir = GarridorApp.getContext().getFilesDir().getPath()
			+ "/com.garridor.android/shared_prefs/";

	public interface onConfigChangeListener {
	}

	public static String getString(String key) {
		return getString(key, "");
	}

	public static String getString(String key, String defaultValue) {
		load();
		return properties.getProperty(key, defaultValue);
	}

	public static Boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public static Boolean getBoolean(String key, boolean defaultValue) {
		return Boolean.valueOf(getString(key, String.valueOf(defaultValue)));
	}

	public static void putString(String key, String value) {
		load();
		if (value != null) {
			properties.put(key, value);
		}
	}

	public static void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}

	public static void save() {
		FileOutputStream fos = null;
		try {
			synchronized (properties) {
				// configFile stays null until load has chosen a file; before then save writes
				// nothing.
				if (configFile != null) {
					fos = new FileOutputStream(configFile);
					properties.store(fos, "");
				}
			}
		} catch (FileNotFoundException e) {
			LogUtil.error("PersonalConfig", e.getMessage(), e);
		} catch (IOException e) {
			LogUtil.error("PersonalConfig", e.getMessage(), e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					LogUtil.error("PersonalConfig", e.getMessage(), e);
				}
			}
		}
	}

	private static void load() {
		FileInputStream fis = null;
		if (!AccountManager.getInstance().isLoggedIn()) {
			// If not login yet, return directly.
			return;
		}
		// For example, uid 42 becomes "42", which is then compared with loadedUid.
		String uid = String.valueOf(AccountManager.getInstance().getUid());
		// Runs on the first load after login and whenever the uid changes; a repeat access by the
		// same user does not touch the disk.
		if (!uid.equals(loadedUid)) {
			if (loadedUid != null) {
				// Clears only when switching away from a user whose file was loaded; on the first
				// load, values put into the map earlier are kept.
				properties.clear();
				loadedUid = null;
			}
			try {
				File dir = new File(configDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// 每个userId单独存储
				configFile = new File(configDir, (AccountManager.getInstance().getUid() + "garridor_config.ini"));
				if (!configFile.exists()) {
					configFile.createNewFile();
				}
				fis = new FileInputStream(configFile);
				Properties stored = new Properties();
				stored.load(fis);
				for (String name : stored.stringPropertyNames()) {
					// Keys already in memory take priority over the file, so a value put before
					// the first load overrides the stored one for that key.
					if (!properties.containsKey(name)) {
						properties.setProperty(name, stored.getProperty(name));
					}
				}
				// Set only after the file has been read, so after an I/O error loadedUid stays
				// null and the next access tries again.
				loadedUid = uid;
			} catch (FileNotFoundException e) {
				LogUtil.error("PersonalConfig", e.toString(), e);
			} catch (IOException e) {
				LogUtil.error("PersonalConfig", e.toString(), e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						LogUtil.error("PersonalConfig", e.toString(), e);
					}
				}
			}
		}
	}

}
