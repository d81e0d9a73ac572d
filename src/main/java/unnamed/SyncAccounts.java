package unnamed;

import android.accounts.Account;

/**
 * Holds only this constant and declares no methods to implement.
 */
public abstract class SyncAccounts
{
    /**
     * Shared account of type "mobstore".
     */
    public static final Account ACCOUNT = new Account("shared", "mobstore");
}
