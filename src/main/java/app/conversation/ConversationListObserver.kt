/*
 * Reacts to each new conversation list by storing it on the activity, passing it to the adapter
 * and hiding the progress layout. The list panel and save icon are shown or hidden depending on
 * whether the list is empty. A non-empty list scrolls the recycler to its last item. If the
 * activity's autoSpeak flag is set, the last entry's translation is spoken aloud, or speechEnabled
 * is turned off. All state is read from and written to the activity's own fields and views.
 */
package app.conversation

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.helpers.LanguageUtils
import com.alvolor.language.all.speech.text.gpt.R
import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity
import com.alvolor.languagetranslator.freetranslation.database.entity.ConversationModel

class ConversationListObserver(private val activity: ConversationActivity) :
    Observer<MutableList<ConversationModel>> {
    override fun onChanged(conversationList: MutableList<ConversationModel>) {
        activity.conversationDataList = conversationList
        activity.adapter?.update(conversationList)
        // Runs on every emission, including an empty list, so the loading indicator never stays up
        // once data arrives.
        activity.findViewById<RelativeLayout>(R.id.layout_progress).visibility = View.GONE
        //show recycler  view
        if (conversationList.isNotEmpty()) {
            activity.findViewById<ConstraintLayout>(R.id.layout_conversations_list).visibility =
                View.VISIBLE
            activity.findViewById<AppCompatImageView>(R.id.iv_save_chat).visibility = View.VISIBLE
            val layoutManager =
                activity.findViewById<RecyclerView>(R.id.recycler_conversation).layoutManager
            // The target is size - 1, the newest item: with 5 entries it scrolls to position 4.
            // The isNotEmpty guard keeps the index from being -1.
            layoutManager?.smoothScrollToPosition(
                activity.findViewById<RecyclerView>(R.id.recycler_conversation),
                null,
                conversationList.size - 1
            )
        } else {
            activity.findViewById<ConstraintLayout>(R.id.layout_conversations_list).visibility =
                View.GONE
            activity.findViewById<AppCompatImageView>(R.id.iv_save_chat).visibility = View.GONE
        }

        if (activity.autoSpeak && conversationList.isNotEmpty()) {
            // The language code and text are stored on the activity before the speakability check,
            // so they stay set even when speech is then disabled.
            activity.speakerLanguageCode =
                conversationList[conversationList.size - 1].translatedWordLangCode
            activity.translation = conversationList[conversationList.size - 1].translatedWord
            if (LanguageUtils.isSpeakableLanguage(activity.speakerLanguageCode)) {
                activity.speak(activity.translation, activity.speakerLanguageCode)
            } else {
                // For an unspeakable language, speech is switched off instead of being attempted.
                activity.speechEnabled = false
            }
        }
    }
}
