/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.ATNetworkConfirmInfo (not served): the
 * download-confirm details passed to splash listeners; the stand-in never asks for a download.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
