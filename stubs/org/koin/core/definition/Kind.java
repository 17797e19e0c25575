// Stand-in for Koin 2.1's definition Kind: Single (one cached instance) and Factory (a new instance each time).
package org.koin.core.definition;

public enum Kind {
    Single,
    Factory
}
