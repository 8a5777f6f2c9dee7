// Stand-in for Mob ShareSDK (cn.sharesdk), not served by the registry: a share target, named and
// with a small fixed sort id. Sending to the platform itself is the outside service.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final int sortId;

    protected Platform(String name, int sortId) {
        this.name = name;
        this.sortId = sortId;
    }

    public String getName() {
        return name;
    }

    public int getSortId() {
        return sortId;
    }
}
