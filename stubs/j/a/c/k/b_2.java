// Stand-in for the DI container's log levels.
package j.a.c.k;

public enum b_2 {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
