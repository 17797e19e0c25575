// Stand-in for Koin 2.1's Qualifier (a name that tells two definitions of one type apart).
package org.koin.core.qualifier;

public interface Qualifier {
}
