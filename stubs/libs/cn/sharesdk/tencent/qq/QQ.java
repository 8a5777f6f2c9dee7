// Stand-in for Mob ShareSDK (cn.sharesdk), not served by the registry: the QQ share platform.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, 4);
    }
}
