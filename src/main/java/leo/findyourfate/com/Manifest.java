/*
 * Exposes one custom permission name, prefixed with the app's package, as a constant.
 */
package leo.findyourfate.com;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "leo.findyourfate.com.permission.C2D_MESSAGE";
    }
}
