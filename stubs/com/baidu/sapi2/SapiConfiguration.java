// Stand-in for the Baidu account sign-in SDK (sapi2) class com.baidu.sapi2.SapiConfiguration:
// only the builder calls the app makes; of the settings it keeps just the context.
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.utils.enums.BindType;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.FastLoginFeature;
import com.baidu.sapi2.utils.enums.LoginShareStrategy;

public class SapiConfiguration {

	final Context context;

	private SapiConfiguration(Builder builder) {
		this.context = builder.context;
	}

	public static class Builder {

		private final Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setProductLineInfo(String tpl, String appId, String appSignKey) {
			return this;
		}

		public Builder fastLoginSupport(FastLoginFeature... features) {
			return this;
		}

		public Builder setRuntimeEnvironment(Domain domain) {
			return this;
		}

		public Builder setSocialBindType(BindType bindType) {
			return this;
		}

		public Builder loginShareStrategy(LoginShareStrategy strategy) {
			return this;
		}

		public Builder debug(boolean debug) {
			return this;
		}

		public SapiConfiguration build() {
			return new SapiConfiguration(this);
		}
	}
}
