/*
 * Signals a data fetch that failed because the requested account was deleted, with an empty
 * message.
 */
package com.wellatro.news.profile.data.exception;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

public class AccountDeletedException extends BaseFetchDataFailException {
    public static final long serialVersionUID = -9034479981064197514L;

    public AccountDeletedException() {
        super("");
    }
}
