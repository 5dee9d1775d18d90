package com.google.android.gms.internal;

/**
 * Stand-in for an internal interface of the play-services library that ll.java names; it declares
 * no method.
 */
interface zzfgb<T> {
}
