/*
 * Holds the account name and auth token read from the first row of an account provider cursor;
 * instances are created only by constructByCursor.
 */
package com.oppo.usercenter.sdk;

import android.database.Cursor;

/**账号包含的信息*/
final class AccountEntity {
    String accountName;
    String authToken;
    private AccountEntity(){}

    /**
     * Returns null for a null or empty cursor. It reads only the first row, using the column names
     * from ACCOUNT_PROJECTION.
     */
    public static AccountEntity constructByCursor(Cursor cursor) {
        AccountEntity entity = null;
        if (cursor != null && cursor.getCount() >= 1) {
            cursor.moveToFirst();
            entity = new AccountEntity();
            entity.accountName = cursor.getString(cursor.getColumnIndex(AccountAgentV320.ACCOUNT_PROJECTION[0]));
            entity.authToken = cursor.getString(cursor.getColumnIndex(AccountAgentV320.ACCOUNT_PROJECTION[1]));

        }
        return entity;
    }


}
