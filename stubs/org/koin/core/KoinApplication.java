// Stand-in for Koin 2.1's KoinApplication: it owns one container.
package org.koin.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KoinApplication {
    public final Koin koin = new Koin();

    public KoinApplication(DefaultConstructorMarker marker) {
    }
}
