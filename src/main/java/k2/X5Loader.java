/*
 * Defines a callback through which a loader reports a boolean init result.
 */
package k2;

public class X5Loader {
    public interface InitCallback {
        void onResult(boolean result);
    }
}
