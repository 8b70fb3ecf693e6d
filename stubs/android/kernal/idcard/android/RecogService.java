/*
 * Stand-in for the kernal ID-card OCR SDK's RecogService (a proprietary SDK, not rebuilt): the
 * recognition engine and its licence check (devcode) are the vendor's and are not included, so
 * the binder's a(e) always answers with a failed licence check (ReturnAuthority = -1) and never
 * returns a recognition.
 */
package kernal.idcard.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class RecogService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new a();
    }

    public class a extends Binder {

        public ResultMessage a(e parameters) {
            ResultMessage message = new ResultMessage();
            message.ReturnAuthority = -1;
            message.ReturnInitIDCard = -1;
            message.ReturnLoadImageToMemory = -1;
            message.ReturnRecogIDCard = -1;
            return message;
        }
    }
}
