// Stand-in for the maker's sign-in client, not rebuilt: it keeps the context and signs no one in.
package com.starbaba.account.manager;

import android.content.Context;

public class AccountManager {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
