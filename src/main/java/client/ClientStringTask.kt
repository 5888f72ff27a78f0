/*
 * Runs one login submission on the wrapped client when invoked as a suspend function. The code
 * picks the call, and any value other than 1, 2 or 3, such as 0 or 5, submits a bot token.
 */
package client

import kotlinx.coroutines.CoroutineScope

/** One login step that takes a value: 1 the phone number, 2 the code, 3 the two-step password, 4 a bot token. */
class ClientStringTask(private val client: TdlibClient, private val value: String, private val code: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (code) {
        1 -> client.o.submitPhoneNumber(value)
        2 -> client.o.submitCode(value)
        3 -> client.o.submitTwoFactorPassword(value)
        else -> client.o.submitBotToken(value)
    }
}
