package fields

import com.seltatix.nomnomsdk.networking.models.ProfileFieldAnswers
import core.holder.ValueHolder

/** The form entry carrying the answers to the profile's extra questions. */
class ProfileFieldAnswersProperty(value: ProfileFieldAnswers) : ValueHolder<ProfileFieldAnswers>(value)
