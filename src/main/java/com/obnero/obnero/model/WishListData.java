/*
 * Holds eight string fields, each with a getter and a setter. Every field is null until its setter
 * runs, and each setter stores the value it is given without any check.
 */
package com.obnero.obnero.model;

public class WishListData {
	

	private String avatar_id;
	private String user_id;
    private String name;
    private String dob;
    private String kid_id;
    private String  product_id;
    private String icon_url;
    private String theme_url;

    public String getAvatar_id() {
        return avatar_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    /**
     * The accessors for dob use the upper-case name DOB, unlike the other field accessors.
     */
    public String getDOB() {
        return dob;
    }

    public String getKid_id() {
        return kid_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getIcon_url() {
        return  icon_url;
    }

    public String getTheme_url() {
        return  theme_url;
    }

    public void setAvatar_id(String avatar_i) {
        avatar_id = avatar_i;
    }

    public void setUser_id(String user_i) {
        user_id = user_i;
    }

    public void setName(String nam) {
        name = nam;
    }

    public void setDOB(String dob1) {
        dob = dob1;
    }

    public void setKid_id(String kid_i) {
        kid_id = kid_i;
    }

    public void setProduct_id(String product_i) {
        product_id = product_i;
    }

    public void setIcon_url(String icon_u) {
        icon_url = icon_u;
    }

    public void setTheme_url(String theme_u) {
        theme_url = theme_u;
    }

}
