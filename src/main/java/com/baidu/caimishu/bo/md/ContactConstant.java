/*
 * Column names for the tb_contact table, on top of the shared sync fields.
 */
package com.baidu.caimishu.bo.md;

public class ContactConstant extends CloudBaseConstant {

	public final static String TABLE_NAME = "tb_contact";

	/*** *姓名 */
	public final static String name = "name";
	/**
	 * *本地存long类型，传到云端需转化为string
	 * */
	public final static String phone_1 = "phone_1";
	/**
	 * Second phone number column, alongside phone_1.
	 */
	public final static String phone_2 = "phone_2";

	public final static String self_field = "self_field";

	public final static String web_site = "web_site";

	public final static String address = "address";

	public final static String email = "email";

	public final static String duty = "duty";

	public final static String company = "company";

	public final static String qq = "qq";

	public final static String head_image_uri = "head_image_uri";
	
	/**
	 * The constant is named viplevel, but the column it names is "vip_level".
	 */
	public static final String viplevel = "vip_level";

    /**
     * Column holding the key that contact names are sorted by.
     */
    public static final String nameSortkey = "name_sortkey";

}
