/*
 * Suspending extension that removes every conversation in the adapter from the database, then
 * empties the adapter on the main thread.
 */
package app.conversation

import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConversationActivity.deleteSelectedConversations() {
    // Any failure while deleting is ignored
    runCatching {
        adapter?.conversations?.forEach {
            database.conversationDao.delete(it)
        }
        withContext(Dispatchers.Main){
            // Reached only if all deletes finished, because an exception leaves the runCatching
            // block before this point.
            adapter?.clear()
        }
    }
}
