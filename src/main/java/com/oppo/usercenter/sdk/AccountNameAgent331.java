package com.oppo.usercenter.sdk;

import android.content.Context;
import android.database.Cursor;

/**
 * User center 3.3.1 and later: whether the signed-in account still goes by {@code oldName},
 * read from the user center's account table.
 */
final class AccountNameAgent331 {

    private AccountNameAgent331() {
    }

    static AccountResult queryFromDB(Context context, String oldName) {
        String current = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(AccountAgentV320.accountUri,
                    AccountAgentV320.ACCOUNT_PROJECTION, null, null, null);
            AccountEntity entity = AccountEntity.constructByCursor(cursor);
            current = entity == null ? null : entity.accountName;
        } catch (RuntimeException e) {
            current = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return AccountNameAgent249.compare(oldName, current);
    }
}
