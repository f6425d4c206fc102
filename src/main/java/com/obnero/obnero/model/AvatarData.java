package com.obnero.obnero.model;

/**
 * One avatar of the avatars reply: its id, its icon and the theme image that goes with it.
 */
public class AvatarData {

	private String id;
	private String icon_url;
	private String theme_url;

	public String getId() {
		return id;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getTheme_url() {
		return theme_url;
	}
}
