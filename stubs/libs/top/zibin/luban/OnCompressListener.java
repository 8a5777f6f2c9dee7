// Stand-in for the Luban library (top.zibin.luban), not served by the registry: results of Luban.launch, called
// on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
