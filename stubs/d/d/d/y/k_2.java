// Stand-in for Firebase Remote Config's component: holds the default remote-config instance.
package d.d.d.y;

public final class k_2 {
    private f_2 defaultConfig;

    public synchronized f_2 c() {
        if (defaultConfig == null) {
            defaultConfig = new f_2();
        }
        return defaultConfig;
    }
}
