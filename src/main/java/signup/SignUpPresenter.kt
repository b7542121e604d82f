package signup

import app.location.FormInput
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/** Drives the sign-up form: checks the entries as they change and creates the account on submit. */
interface SignUpPresenter {
    fun attach(view: SignUpView)
    fun start()
    fun stop()
    fun validate(request: FormInput)
    fun submit(request: FormInput)
    fun dateFormatter(): BirthDateFormat

    /** How the form writes and reads a birth date, e.g. 04/23/1990. */
    class BirthDateFormat {
        private val formatter = DateTimeFormat.forPattern("MM/dd/yyyy")

        fun format(date: LocalDate): String = formatter.print(date)

        fun parse(text: String): LocalDate = formatter.parseLocalDate(text)
    }
}
