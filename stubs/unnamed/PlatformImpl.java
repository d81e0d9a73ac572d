// Stand-in for a platform-version-dependent library implementation chosen once by PlatformHolder.
package unnamed;

public abstract class PlatformImpl {
}
