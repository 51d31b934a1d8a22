// Stand-in for the account service: holds the signed-in user's info, which the app's sign-in sets.
package d

import java.util.concurrent.atomic.AtomicReference

class SuccessCallback(val repo: AtomicReference<UserInfoRepo>, val onSuccess: (Any?) -> Unit)

class ErrorCallback(val repo: AtomicReference<UserInfoRepo>, val onError: (String?) -> Unit)

class UserInfoRepo {
    /** The signed-in user's info; null when no user is signed in. */
    @Volatile
    var userInfo: Any? = null

    fun fetchUserInfo(source: String?, successCallback: SuccessCallback, errorCallback: ErrorCallback) {
        val info = userInfo
        if (info != null) successCallback.onSuccess(info) else errorCallback.onError("no user is signed in")
    }

    companion object {
        val instance = AtomicReference(UserInfoRepo())
    }
}
