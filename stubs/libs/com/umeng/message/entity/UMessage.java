// Stand-in for the Umeng push SDK (com.umeng.message), not served by the registry: a received push
// message; `custom` is its custom payload text.
package com.umeng.message.entity;

public class UMessage {
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
