// Stand-in for the DI container's definition kinds: Single (one cached instance) and Factory (a new instance each time).
package j.a.c.h;

public enum c_2 {
    Single,
    Factory
}
