// Stand-in for the implementation PlatformHolder picks below API 34.
package unnamed;

public final class LegacyImpl extends PlatformImpl {
}
