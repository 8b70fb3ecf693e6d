/*
 * Stand-in for the desugar runtime's ThrowableExtension (the Android toolchain injects the real
 * one into desugared apps; it is no library): printStackTrace just delegates to the Throwable.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
