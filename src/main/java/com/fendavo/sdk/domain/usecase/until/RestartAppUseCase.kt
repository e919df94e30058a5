package com.fendavo.sdk.domain.usecase.until

import android.app.Activity
import android.content.Intent
import com.fendavo.sdk.SDKManager

class RestartAppUseCase {

    /**
     * Restarts the application if the SDK is not initialized.
     *
     * @param activity The [Activity] context to use for restarting the app.
     */
    fun execute(activity: Activity) {
        // Does nothing once the SDK is initialized; NEW_TASK with CLEAR_TASK relaunches the
        // launcher activity in a fresh task.
        if (!SDKManager.isInitialized()) {
            val packageName = activity.packageName
            val intent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
