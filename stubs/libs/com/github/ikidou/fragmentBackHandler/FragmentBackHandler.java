// Stand-in for the FragmentBackHandler library (com.github.ikidou.fragmentBackHandler), not served by the
// registry: a fragment that wants a say in back presses.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    /** True when the fragment consumed the back press. */
    boolean onBackPressed();
}
