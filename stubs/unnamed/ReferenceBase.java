// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl: the base of a bound function reference (this::method).
package unnamed;

import kotlin.Function;

public abstract class ReferenceBase implements Function {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public ReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReferenceBase)) {
            return false;
        }
        ReferenceBase other = (ReferenceBase) obj;
        return receiver == other.receiver && owner == other.owner && name.equals(other.name) && signature.equals(other.signature) && flags == other.flags && arity == other.arity;
    }

    @Override
    public int hashCode() {
        return ((owner == null ? 0 : owner.hashCode() * 31) + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        // This text is fixed. Kotlin's FunctionReference calls a constructor ("<init>")
        // "constructor" and, when kotlin-reflect is present, uses the reflected function's text.
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
