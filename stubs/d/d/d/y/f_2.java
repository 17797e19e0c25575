// Stand-in for Firebase's FirebaseRemoteConfig: settings and defaults kept in memory; nothing is fetched.
package d.d.d.y;

import java.util.concurrent.Executor;

public final class f_2 {
    /** Runs remote-config work; in memory it runs at once on the caller's thread. */
    public final Executor a = Runnable::run;
    /** The defaults' cache. */
    public final d.d.d.y.l.d_2 d = new d.d.d.y.l.d_2(a);
    /** The settings in force. */
    public j_2 settings = new j_2(new j_2.b_2(), null);
}
