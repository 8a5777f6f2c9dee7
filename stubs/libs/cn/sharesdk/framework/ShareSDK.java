// Stand-in for Mob ShareSDK (cn.sharesdk), not served by the registry: the platforms the app shares to.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Platform[] PLATFORMS = {
            new Wechat(), new WechatMoments(), new WechatFavorite(), new QQ()};

    public static Platform[] getPlatformList() {
        return PLATFORMS.clone();
    }

    /** The platform with that name, or null when there is none. */
    public static Platform getPlatform(String name) {
        for (Platform p : PLATFORMS) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }
}
