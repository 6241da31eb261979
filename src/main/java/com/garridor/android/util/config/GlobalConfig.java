/*
 * Stores app-wide key/value settings in one static Properties map and keeps them in
 * garridor_config.ini under a fixed shared_prefs path. Every getter and putter first calls load,
 * which reads the file only while the map is empty. Typed getters and putters convert values to
 * and from strings. A put changes only memory; the whole map reaches disk only when save runs,
 * either directly or through saveInBackground.
 */
package com.garridor.android.util.config;

import com.garridor.android.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class GlobalConfig {
	private static File configFile;
	/**
	 * Also serves as the lock in save; load and the putters do not take it.
	 */
	private static Properties properties = new Properties();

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
		// Boolean.valueOf gives true only for "true" in any case, so any other stored text reads
		// as false.
		return Boolean.valueOf(getString(key, String.valueOf(defaultValue)));
	}

	public static Integer getInteger(String key, Integer defaultValue) {
		// A stored value that is not an integer makes Integer.valueOf throw NumberFormatException.
		// The default must be non-null, because a null default becomes the text "null" and cannot
		// be parsed.
		return Integer.valueOf(getString(key, String.valueOf(defaultValue)));
	}

	public static Double getDouble(String key, double defaultValue) {
		return Double.valueOf(getString(key, String.valueOf(defaultValue)));
	}

	public static void putString(String key, String value) {
		load();
		// A null value is ignored and leaves any earlier value in place, since Properties does not
		// accept null values.
		if (value != null) {
			properties.put(key, value);
		}
	}

	public static void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}

	public static void putInteger(String key, Integer value) {
		putString(key, String.valueOf(value));
	}

	public static void putDouble(String key, double value) {
		putString(key, String.valueOf(value));
	}

	public static void putLong(String key, long value) {
		putString(key, String.valueOf(value));
	}

	public static boolean containsKey(String key) {
		// A null key returns false without loading the file.
		if (properties != null && key != null) {
			load();
			return properties.containsKey(key);
		}
		return false;
	}

	public static void saveInBackground() {
		// Returns at once; the write happens later on a new low-priority thread, so changes made
		// meanwhile may or may not be included.
		GlobalConfigSaver configSaver = new GlobalConfigSaver();
		Thread t = new Thread(configSaver);
		t.start();
	}

	public static void save() {
		FileOutputStream fos = null;
		try {
			synchronized (properties) {
				// configFile is set only by load, so some get, put or containsKey must have run
				// before save.
				fos = new FileOutputStream(configFile);
				properties.store(fos, "");
			}
		} catch (FileNotFoundException e) {
			LogUtil.error("GlobalConfig", e.getMessage(), e);
		} catch (IOException e) {
			LogUtil.error("GlobalConfig", e.getMessage(), e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					LogUtil.error("GlobalConfig", e.getMessage(), e);
				}
			}
		}
	}

	private static void load() {
		FileInputStream fis = null;
		// The file is read only while the map is empty, so an empty file is read again on every
		// access, and a filled map is never refreshed from disk.
		if (properties == null || properties.size() == 0) {
			try {
				File dir = new File("/data/data/com.garridor.android/shared_prefs/");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				configFile = new File("/data/data/com.garridor.android/shared_prefs/", "garridor_config.ini");
				if (!configFile.exists()) {
					// Creating an empty file lets the FileInputStream below open on a first run.
					configFile.createNewFile();
				}
				fis = new FileInputStream(configFile);
				properties.load(fis);
			} catch (FileNotFoundException e) {
				LogUtil.error("GlobalConfig", e.toString(), e);
			} catch (IOException e) {
				LogUtil.error("GlobalConfig", e.toString(), e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						LogUtil.error("GlobalConfig", e.toString(), e);
					}
				}
			}
		}
	}
}
