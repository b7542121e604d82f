package profileform

import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.databinding2.ProfileGenericEditTextItemBinding
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J6: the profile form's phone field, as the user types into it. */
@RunWith(RobolectricTestRunner::class)
class PhoneFieldTest {

    @Test
    fun aTypedNumberIsHandedOnAndRefusedUntilItIsAValidOne() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val handedOn = mutableListOf<String>()
        val field = PhoneField(null) { handedOn += it.value }
        field.initialize(context)
        val view = field.createView(FrameLayout(context))
        field.bindView(view)
        val binding = ProfileGenericEditTextItemBinding.bind(view)

        binding.profileItemViewValue.setText("1125551234")
        assertEquals(context.getString(R.string.validateNeedPhone), binding.profileItemViewValueLayout.error)

        binding.profileItemViewValue.setText("2125551234")
        assertNull(binding.profileItemViewValueLayout.error)
        assertEquals(binding.profileItemViewValue.text.toString(), handedOn.last())
    }
}
