// Stand-in for the helpdesk chat SDK's ChatClient, which no registry serves: no server, the
// signed-in user is kept in memory.
package com.hyphenate.chat

import com.hyphenate.helpdesk.callback.Callback

class ChatClient private constructor() {
    private var user: String? = null

    fun isLoggedInBefore() = user != null

    fun login(name: String, password: String, callback: Callback) {
        if (name.isEmpty() || password.isEmpty()) return callback.onError(1, "empty name or password")
        user = name
        callback.onSuccess()
    }

    companion object {
        private val instance = ChatClient()
        fun getInstance() = instance
    }
}
