/*
 * Empty base class that KookNativeChannel extends; it declares no members.
 */
package com.peltebex.careoslauncher.nativejni;

public class KookNative {
}
