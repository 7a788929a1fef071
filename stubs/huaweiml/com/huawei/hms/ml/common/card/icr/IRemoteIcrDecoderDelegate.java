/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the ID card decoder's interface; Stub is the base a decoder implementation extends.
 */
package com.huawei.hms.ml.common.card.icr;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteIcrDecoderDelegate {
    int initial(IObjectWrapper context, IcrDetectorOptionsParcel options) throws RemoteException;

    IcrDetectorParcel detect(Bundle arguments, IcrDetectorFrameParcel frame,
                             IcrDetectorOptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;

    abstract class Stub implements IRemoteIcrDecoderDelegate {
    }
}
