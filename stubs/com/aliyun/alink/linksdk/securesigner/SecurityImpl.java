/*
 * Stand-in for the Aliyun link SDK's request signer (com.aliyun.alink.linksdk.securesigner.SecurityImpl),
 * which is not served. The stand-in server checks no signature, so it holds nothing.
 */
package com.aliyun.alink.linksdk.securesigner;

public class SecurityImpl {
}
