// Stand-in for the helpdesk chat SDK's callback, which no registry serves.
package com.hyphenate.helpdesk.callback

interface Callback {
    fun onSuccess()
    fun onError(code: Int, error: String)
    fun onProgress(progress: Int, status: String)
}
