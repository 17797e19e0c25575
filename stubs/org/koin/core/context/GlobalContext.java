// Stand-in for Koin 2.1's GlobalContext.
package org.koin.core.context;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;

public final class GlobalContext implements KoinContext {
    private Koin koin;

    @Override
    public synchronized void register(KoinApplication koinApplication) {
        if (koin != null) {
            // Koin's own GlobalContext throws KoinAppAlreadyStartedException here, not
            // IllegalStateException.
            throw new IllegalStateException("This context already holds a container");
        }
        koin = koinApplication.koin;
    }

    @Override
    public synchronized Koin get() {
        if (koin == null) {
            throw new IllegalStateException("No container in this context: start it first");
        }
        return koin;
    }
}
