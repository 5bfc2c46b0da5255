/*
 * Holds a login reply's data: the token, hx_username and hx_password, or null when the reply has
 * none.
 */
package com.solvevo.sjhfsj.bean

class LoginBean(val data: Data?) {
    class Data(val token: String, val hx_username: String, val hx_password: String)
}
