/*
 * PlatformHolder subclass that adds only the Serializable marker and no members.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder extends PlatformHolder implements Serializable {}
