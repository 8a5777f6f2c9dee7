// Stand-in for Mob ShareSDK (cn.sharesdk), not served by the registry: the WechatFavorite share platform.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME, 3);
    }
}
