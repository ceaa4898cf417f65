/*
 * Declares the hook the singleton component uses to inject VybesApp.
 */
package best.vybes.app;

public interface VybesApp_GeneratedInjector {
    void injectVybesApp(VybesApp vybesApp);
}
