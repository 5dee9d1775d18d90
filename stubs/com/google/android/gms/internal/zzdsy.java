package com.google.android.gms.internal;

/**
 * Stand-in for an internal class of the play-services library that ll.java names as a type
 * argument.
 */
final class zzdsy {

    static final class zzb {
    }
}
