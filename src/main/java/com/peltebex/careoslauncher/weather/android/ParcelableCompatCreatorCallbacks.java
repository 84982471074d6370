/*
 * Builds T objects from a Parcel using a supplied class loader, and sized T arrays.
 */
package com.peltebex.careoslauncher.weather.android;

import android.os.Parcel;

public interface ParcelableCompatCreatorCallbacks<T> {
    public T createFromParcel(Parcel in, ClassLoader loader);
    public T[] newArray(int size);
}
