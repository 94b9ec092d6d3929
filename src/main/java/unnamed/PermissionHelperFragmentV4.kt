/*
 * Runs runtime permission requests from a retained fragment. requestPermissions2 files the
 * callback under a random request code and asks only for permissions not yet granted.
 * onRequestPermissionsResult takes the callback back out by that code and reports onGranted,
 * onDenied or onPermanentlyDenied. Keeping the instance across configuration changes lets a result
 * that arrives after a rotation still find its callback in mCallbacks.
 */
package unnamed

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.SparseArray
import java.util.Random

class PermissionHelperFragmentV4 : Fragment() {
    private val TAG = "PermissionHelperFragmentV4"
    private val random: Random = Random()
    /**
     * Maps request code to callback. An entry is removed when its result arrives, or at once when
     * nothing needs to be asked.
     */
    private val mCallbacks: SparseArray<PermissionCallback> = SparseArray()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.retainInstance = true
    }

    @TargetApi(23)
    fun requestPermissions2(strArr: Array<String>, callBack: PermissionCallback) {
        val genRequestCode = nextRequestCode()
        mCallbacks.put(genRequestCode, callBack)
        val arrayList = ArrayList<String>()
        for (str in strArr) {
            val context: Context? = context
            if (context != null && ContextCompat.checkSelfPermission(
                    context,
                    str
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                arrayList.add(str)
            }
        }
        // When every permission is already granted, no dialog is shown, the code is freed and
        // onGranted is called right away.
        if (arrayList.isEmpty()) {
            mCallbacks.remove(genRequestCode)
            notifyAllGranted(callBack)
        } else {
            Logger4.warn(TAG, "requestPermissions =$genRequestCode")
            requestPermissions(arrayList.toTypedArray(), genRequestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger4.warn(TAG, "onRequestPermissionsResult =$requestCode")
        val callBack = mCallbacks.get(requestCode)
        mCallbacks.remove(requestCode)
        Logger4.warn(TAG, "onRequestPermissionsResult  callback!=" + (callBack != null))
        // An empty grantResults array drops the callback without calling it.
        if (grantResults.isNotEmpty() && callBack != null) {
            val arrayList = ArrayList<String>()
            var i = 0
            while (true) {
                if (i >= grantResults.size) {
                    break
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(permissions[i])
                }
                i++
            }
            if (arrayList.isEmpty()) {
                notifyAllGranted(callBack)
                return
            }
            // If any denied permission no longer shows a rationale, onDenied receives the denied
            // list. Only when all of them still show one does notifyPartiallyGranted pass the list
            // to onPermanentlyDenied.
            val it = arrayList.iterator()
            while (it.hasNext()) {
                if (!shouldShowRequestPermissionRationale(it.next())) {
                    notifyDenied(callBack, arrayList)
                    return
                }
            }
            notifyPartiallyGranted(callBack, arrayList)
        }
    }

    fun notifyAllGranted(permissionCallBack: PermissionCallback?) {
        Logger4.warn(TAG, "permissionAllGranted=" + (permissionCallBack != null))
        permissionCallBack?.onGranted()
    }

    fun notifyPartiallyGranted(
        permissionCallBack: PermissionCallback?,
        permission: List<String>
    ) {
        permissionCallBack?.onPermanentlyDenied(permission)
    }

    fun notifyDenied(permissionCallBack: PermissionCallback?, permission: List<String>) {
        permissionCallBack?.onDenied(permission)
    }

    // Picks a request code not yet in use, giving up after 10 attempts.
    fun nextRequestCode(): Int {
        var nextInt: Int
        var i = 0
        do {
            // Codes fall in 0 to 65534, within 16 bits. If all 10 tries collide, the last code is
            // returned while still in use, and its earlier callback is replaced by put.
            nextInt = random.nextInt(65535)
            i++
        } while (mCallbacks.indexOfKey(nextInt) >= 0 && i < 10)


        return nextInt
    }
}
