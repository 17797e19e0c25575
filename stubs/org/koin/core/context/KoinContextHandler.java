// Stand-in for Koin 2.1's KoinContextHandler: one started context per process.
package org.koin.core.context;

public final class KoinContextHandler {
    /** The lock the starter holds while it sets {@link #context}. */
    public static final KoinContextHandler INSTANCE = new KoinContextHandler();
    /** The started context, null until the application starts it. */
    public static KoinContext context;

    private KoinContextHandler() {
    }
}
