/*
 * Passes an already built Intent straight through as the launch Intent, and wraps the returned
 * result code and data Intent in an ActivityResult.
 */
package app.activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * 直接透传intent，继续传递startActivityForResult的调用
 *
 */
class IntentPassThroughContract : ActivityResultContract<Intent, ActivityResult?>() {

    companion object {}

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // The data Intent may be null; it is kept as is.
        return ActivityResult(resultCode, intent)
    }


}
