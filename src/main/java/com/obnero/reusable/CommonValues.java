package com.obnero.reusable;

/**
 * These keys double as ObneroDb column names, so renaming one changes the table schema.
 */
public interface CommonValues {
	public static final String KEY_ID="id";
	public static final String KEY_HOME_URL_NAME="url_name";
	public static final String KEY_HOME_URL_IMG="url_img";
}
