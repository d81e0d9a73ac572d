// Stand-in for the implementation PlatformHolder picks from API 34 (or when the level is unknown).
package unnamed;

public final class DefaultImpl extends PlatformImpl {
}
