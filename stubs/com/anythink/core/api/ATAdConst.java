/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.ATAdConst (not served): the bid currency.
 */
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
