/*
 * Builds the registration endpoint by appending /app/regist to the configured server address.
 */
package com.baidu.caimishu.bdpush;

import com.baidu.caimishu.util.AppConfig;

public class RegistConfig {

	public static final String REGIST_URL = AppConfig.SERVER_IP + "/app/regist";

}
