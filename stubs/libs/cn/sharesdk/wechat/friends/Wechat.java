// Stand-in for Mob ShareSDK (cn.sharesdk), not served by the registry: the Wechat share platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, 1);
    }
}
