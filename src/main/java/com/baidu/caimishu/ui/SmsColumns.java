/*
 * Column-name constants for SMS rows. Each value matches a column name of Android's SMS content
 * provider, so queries can refer to columns through these constants.
 */
package com.baidu.caimishu.ui;

/**
 * Column names used for SMS messages.
 */
public class SmsColumns {
    public static final String STATUS = "status";

    public static final String ADDRESS = "address";

    public static final String PERSON = "person";

    public static final String DATE = "date";

    public static final String READ = "read";

    public static final String SEEN = "seen";

    public static final String REPLY_PATH_PRESENT = "reply_path_present";

    public static final String LOCKED = "locked";
    
    public static final String ERROR_CODE = "error_code";
    
    public static final String TYPE = "type";
    public static final String PROTOCOL = "protocol";
    public static final String BODY = "body";
}
