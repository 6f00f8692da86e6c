// Stand-in (host service, not rebuilt) for TTAdConfig of the ByteDance CSJ/Pangle ad SDK
// (com.bytedance.sdk.openadsdk): the settings given to TTAdSdk.init (kept, not used).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private String appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
