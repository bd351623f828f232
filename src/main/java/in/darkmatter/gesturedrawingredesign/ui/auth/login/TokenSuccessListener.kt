/*
 * Stateless success callback for the Firebase instance-ID request that passes the resulting token
 * to DataLoader.load.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.login

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import `in`.darkmatter.gesturedrawingredesign.util.DataLoader

object TokenSuccessListener : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(result: InstanceIdResult) {
        DataLoader.load(result.token)
    }
}
