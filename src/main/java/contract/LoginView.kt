/*
 * What the login presenter reports to its screen: the request starts, the signed-in user, an
 * error code with its message (true when the screen handled it), and the end of the request.
 */
package contract

import com.cyrolor.data.model.UserInfoBean
import com.talterix.app.base.mvp.MvpView

interface LoginView : MvpView {
    fun before()

    fun success(userInfo: UserInfoBean)

    fun error(code: Int, msg: String): Boolean

    fun onFinish()
}
