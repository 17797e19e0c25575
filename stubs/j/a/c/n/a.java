// Stand-in for the DI container's qualifier type (a name that tells two definitions of one type apart).
package j.a.c.n;

public interface a {
}
