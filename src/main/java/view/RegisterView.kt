/*
 * What the register presenter reports to its screen: the request starts, an error code with its
 * message, the end of a request, and the new user once the account is created and signed in.
 */
package view

import com.cyrolor.data.model.UserInfoBean
import com.talterix.app.base.mvp.MvpView

interface RegisterView : MvpView {
    fun before()

    fun error(code: Int, msg: String)

    fun onFinish()

    fun registerSuccess(userInfo: UserInfoBean)
}
