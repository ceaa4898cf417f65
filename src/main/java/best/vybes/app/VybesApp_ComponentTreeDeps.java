/*
 * Final class with no members, so it has no runtime behavior.
 */
package best.vybes.app;

public final class VybesApp_ComponentTreeDeps {
}
