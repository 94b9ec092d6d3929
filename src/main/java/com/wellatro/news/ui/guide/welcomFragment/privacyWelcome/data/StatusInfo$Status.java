/*
 * Four status values: default, loading, error and success.
 */
package com.wellatro.news.ui.guide.welcomFragment.privacyWelcome.data;

public enum StatusInfo$Status {
    DEFAULT,
    LOADING,
    ERROR,
    SUCCESS
}
