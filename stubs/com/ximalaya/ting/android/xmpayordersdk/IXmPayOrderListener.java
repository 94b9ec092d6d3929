package com.ximalaya.ting.android.xmpayordersdk;

import java.util.Collections;
import java.util.Map;

/*
 * Stand-in for the Ximalaya pay-order SDK's IXmPayOrderListener (a payment SDK, not served): the
 * result of a pay request. The stand-in pays nothing, so it knows no result codes: a, the SDK's
 * table of code descriptions, is empty and callers use their generic text.
 */
public interface IXmPayOrderListener {
    /** Result code to its description. */
    Map<Integer, String> a = Collections.emptyMap();
}
