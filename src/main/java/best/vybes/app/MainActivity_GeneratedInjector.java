/*
 * Declares the hook the activity component uses to inject MainActivity.
 */
package best.vybes.app;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
