/*
 * Abstract subclass of LookupSubtable that adds no members of its own.
 */
package unnamed;

public abstract class SubtableBase extends LookupSubtable
{
}
