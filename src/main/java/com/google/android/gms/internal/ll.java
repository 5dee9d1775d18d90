/*
 * Empty package-private class that implements zzfgb, typed with zzdsy.zzb.
 */
package com.google.android.gms.internal;

final class ll implements zzfgb<zzdsy.zzb> {
}
