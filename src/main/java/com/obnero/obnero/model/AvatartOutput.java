package com.obnero.obnero.model;

import java.util.List;

/**
 * The avatars reply: the list of avatars a wish list can use.
 */
public class AvatartOutput {

	private List<AvatarData> data;

	public List<AvatarData> getData() {
		return data;
	}
}
