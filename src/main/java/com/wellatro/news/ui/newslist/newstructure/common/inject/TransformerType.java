/*
 * Four named constants with no fields or methods of their own.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

public enum TransformerType {
    FillCardChannelAndGroupInfo,
    UpdateRefreshTimestamp,
    GenericRefreshExceptionTips,
    GenericRefreshSuccessTips
}
