/*
 * Stand-in for the host SDK's parameters; the plug-in reads none of them.
 */
package com.ly.sdk;

public class SDKParams {
}
