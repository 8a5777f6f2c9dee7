// Stand-in for Tencent MTA (com.tencent.stat), not served by the registry: the start-up failure.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
