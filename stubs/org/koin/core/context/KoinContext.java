// Stand-in for Koin 2.1's KoinContext: where the started container is kept.
package org.koin.core.context;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;

public interface KoinContext {
    /** Takes the application's container; a context takes one container only. */
    void register(KoinApplication koinApplication);

    Koin get();
}
