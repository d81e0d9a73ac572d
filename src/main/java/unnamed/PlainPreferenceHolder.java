/*
 * Final subclass of PreferenceBase with no members of its own.
 */
package unnamed;

public final class PlainPreferenceHolder extends PreferenceBase
{
}
