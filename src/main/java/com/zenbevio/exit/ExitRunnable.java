package com.zenbevio.exit;

/**
 * Runnable whose run ends the JVM with exit status zero.
 */
final class ExitRunnable implements Runnable {
    ExitRunnable() {
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
